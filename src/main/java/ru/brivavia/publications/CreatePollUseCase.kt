/*
 * Creates a poll from its text and option list through the gateway and emits the Long it returns;
 * groupId, allowUserAddOption and fileIds may be null and pass unchanged.
 */
package ru.brivavia.publications

import io.reactivex.Single
import ru.brivavia.base.SingleUseCase

class CreatePollUseCase(private val networkGateway: PublicationsNetworkGateway): SingleUseCase<CreatePollUseCase.Params, Long>() {

	override fun execute(params: Params): Single<Long> {
		return networkGateway.createPoll(params.text, params.questionOptions, params.groupId, params.allowUserAddOption, params.fileIds)
	}

	class Params(val text: String, val questionOptions: List<String>, val groupId: Long?, val allowUserAddOption: Boolean?, val fileIds: List<String>?)
}
