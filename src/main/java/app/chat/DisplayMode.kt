package app.chat

/** How a list is shown; the chosen mode's name is kept in the screen's state. */
enum class DisplayMode {
    LIST,
    GRID,
}
