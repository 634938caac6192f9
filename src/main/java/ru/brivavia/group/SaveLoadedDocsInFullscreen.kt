package ru.brivavia.group

import io.reactivex.Completable

import ru.brivavia.base.CompletableUseCase
import ru.brivavia.files.Doc

/**
 * Keeps the documents that the full-screen viewer has loaded, for the documents list to read back.
 */
class SaveLoadedDocsInFullscreen(private val groupsDataSource: GroupsDataSource) : CompletableUseCase<SaveLoadedDocsInFullscreen.Params>() {

  override fun execute(params: Params): Completable = groupsDataSource.saveLoadedDocsInFullscreen(params.docs)

  class Params(val docs: List<Doc>)
}
