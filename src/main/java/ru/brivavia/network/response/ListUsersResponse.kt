/*
 * Paginated response whose payload is a list of users.
 */
package ru.brivavia.network.response

class ListUsersResponse(val users: List<UserResponse.User>) : PaginatedResponse()
