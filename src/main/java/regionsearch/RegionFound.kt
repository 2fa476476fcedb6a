package regionsearch

import requests.LoginRequest

class RegionFound(val foundRegion: LoginRequest) : ConstraintContentLambda()
