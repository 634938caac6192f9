/*
 * Saves the main screen's last chosen feed by passing its canonical name to LastChosenFeedSource.
 */
package ru.brivavia.domain.feed

import io.reactivex.Completable
import javax.inject.Inject
import ru.brivavia.domain.base.CompletableUseCase

class SaveLastChosenFeed @Inject constructor(
    private val lastChosenFeedSource: LastChosenFeedSource
) : CompletableUseCase<SaveLastChosenFeed.Params>() {

    /** [feedType] is the feed's canonical name. */
    class Params(val feedType: String)

    /**
     * feedType is passed on unchecked, empty or not.
     */
    override fun execute(params: Params): Completable = lastChosenFeedSource.saveLastChosenFeed(params.feedType)
}
