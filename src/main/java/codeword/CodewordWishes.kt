package codeword

/** The codeword as typed. */
class CodewordChanged(val codeword: String) : Wish()

/** The hint as typed. */
class HintChanged(val hint: String) : Wish()
