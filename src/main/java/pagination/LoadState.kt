/*
 * Four summary states an ObservableAdapter reports to its listeners.
 */
package pagination

/**
 * What an [ObservableAdapter] shows: nothing yet, a first load in progress, pages, or the failure
 * of its last full load.
 */
enum class LoadState {
    Empty,
    Loading,
    Loaded,
    Error
}
