package app.holders

import androidx.compose.runtime.State

/** The holder of the text the chat's message field starts from (its value). */
typealias ConfigHolder = State<String>
