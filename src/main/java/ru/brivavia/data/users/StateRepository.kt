package ru.brivavia.data.users

import io.paperdb.Paper
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.brivavia.data.network.rest.BaseApi
import ru.brivavia.domain.users.StateDataSource
import ru.brivavia.domain.users.UserState
import timber.log.Timber

/**
 * The signed-in user's server state, kept in the Paper book "state" between starts. Whether the
 * server still serves this version of the app is read from the [LEGACY_BACKEND_HEADER] header of
 * its answer: "false" there asks for an update, any other value or none lets the app go on.
 */
class StateRepository @Inject constructor(
    private val baseApi: BaseApi
) : StateDataSource {

    override fun checkLegacyBackend(): Single<Boolean> =
        baseApi.checkLegacyBackend()
            .map { response ->
                !response.headers()[LEGACY_BACKEND_HEADER].equals(false.toString(), ignoreCase = true)
            }
            .subscribeOn(Schedulers.io())

    override fun downloadState(): Completable =
        baseApi.getState()
            .doOnSuccess { state ->
                Timber.d("Log: downloadState features = ${state.features}")
                Paper.book(BOOK).write(KEY_STATE, state)
            }
            .ignoreElement()
            .subscribeOn(Schedulers.io())

    override fun getStateFeatures(): Single<List<String>> = Single.fromCallable {
        readState()?.features ?: emptyList()
    }

    /** Fails with NoSuchElementException while no state is kept. */
    override val offlineState: Single<UserState>
        get() = Single.fromCallable {
            readState() ?: throw NoSuchElementException("No state is kept")
        }

    private fun readState(): UserState? = try {
        Paper.book(BOOK).read<UserState>(KEY_STATE)
    } catch (e: Exception) {
        Timber.e(e)
        null
    }

    companion object {
        /** The answer's header that says whether the server still serves this API. */
        const val LEGACY_BACKEND_HEADER = "X-Legacy-Backend"

        private const val BOOK = "state"
        private const val KEY_STATE = "state"
    }
}
