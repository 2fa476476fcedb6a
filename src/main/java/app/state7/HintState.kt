package app.state7

/** Подсказка к кодовому слову. */

class HintState(val hint: String) : CodewordStateBase()
