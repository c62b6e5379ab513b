package theme

/**
 * One entry of the theme selection list. The list position is the theme's SET_COLOR index (0-5);
 * ThemeAdapter draws each entry in the colour of its position.
 */
class ThemeItem
