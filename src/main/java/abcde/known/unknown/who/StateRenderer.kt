package abcde.known.unknown.who

/**
 * A screen that draws each state its view model's store emits.
 */
interface StateRenderer<STATE> {
    fun render(state: STATE)
}
