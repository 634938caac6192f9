/*
 * Maps the reference list into Category models. Each category turns its resources into Resource
 * models field by field, with nulls kept as they are.
 */
package ru.brivavia.network.response.files

import com.google.gson.annotations.SerializedName
import ru.brivavia.files.Category
import ru.brivavia.files.DocumentType
import ru.brivavia.files.Resource
import ru.brivavia.network.response.BaseResponse

/**
 * The reference list: categories with their resources.
 */
class ReferencesResponse(
    @SerializedName("categories")
    val categories: List<CategoryResponse>
) : BaseResponse() {

    /**
     * One category of the list, with its resources.
     */
    data class CategoryResponse(
        @SerializedName("id")
        val id: Long,
        @SerializedName("title")
        val title: String?,
        @SerializedName("resources")
        val resources: List<ResourceResponse>?
    ) {
        /**
         * A missing resources array gives a category with an empty list, never a null one.
         */
        fun toModel(): Category = Category(id, title, resources.orEmpty().map { it.toModel() })
    }

    /**
     * One resource, with its link and the access fields the Resource model carries.
     */
    data class ResourceResponse(
        @SerializedName("id")
        val id: Long,
        @SerializedName("title")
        val title: String?,
        @SerializedName("type")
        val type: DocumentType?,
        @SerializedName("url")
        val url: String?,
        @SerializedName("resource_id")
        val resourceId: Long?,
        @SerializedName("grant_type")
        val grantType: String?,
        @SerializedName("client_secret")
        val clientSecret: String?,
        @SerializedName("code")
        val code: String?
    ) {
        /**
         * Copies all eight fields in constructor order. Since they are positional, the order must
         * match Resource's parameters.
         */
        fun toModel(): Resource =
            Resource(id, title, type, url, resourceId, grantType, clientSecret, code)
    }
}
