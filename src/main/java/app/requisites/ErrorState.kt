package app.requisites

// Нужен для обработки ошибок при загрузке информации
class ErrorState(val cause: Throwable) : RibsBankState()
