package adcallbacks

/**
 * The merged callbacks whose kind 1 takes FirstActivity's loaded banner (app.settings.RatingDialogHandler)
 * under the name FirstActivity uses.
 */
typealias AdLoadCallback = app.settings.RatingDialogHandler
