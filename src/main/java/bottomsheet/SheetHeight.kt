package bottomsheet

/**
 * How tall a bottom sheet is: [RelativeHeight] (the parent's height less a top margin) or
 * [WrapContent] (its content's height, at most the parent's).
 */
abstract class SheetHeight

/** The sheet is as tall as its content, at most as tall as its parent allows. */
object WrapContent : SheetHeight()
