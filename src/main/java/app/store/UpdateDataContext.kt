package app.store

import androidx.datastore.core.d_2

/**
 * Context element that rejects a nested updateData call on the same DataStore instance,
 * checking this element and every parent element.
 */
internal class UpdateDataContext(val parent: UpdateDataContext?, val instance: d_2<*>) :
    q5.f_2 {
    companion object Key : q5.g_2<UpdateDataContext>

    override val key: q5.g_2<*>
        get() = Key

    /**
     * Walks up the parent chain, so any enclosing update on the same instance is rejected, even
     * with updates on other instances between them. Equality uses equals.
     */
    internal fun assertNotNested(dataStore: d_2<*>) {
        if (instance == dataStore) {
            throw IllegalStateException(
                "Calling updateData inside updateData on the same DataStore instance is not " +
                    "supported\nsince updates made in the parent updateData call will not be " +
                    "visible to the nested\nupdateData call. See " +
                    "https://issuetracker.google.com/issues/241760537 for details."
            )
        } else {
            parent?.assertNotNested(dataStore)
        }
    }
}
