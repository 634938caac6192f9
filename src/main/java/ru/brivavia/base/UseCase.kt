package ru.brivavia.base

import java.io.UnsupportedEncodingException

/**
 *  InputT - Входные данные операции
 *  OutputT - результат
 */
interface UseCase<OutputT, InputT> {
    /**
     * Declares the checked exception for Java callers of implementations.
     */
    @Throws(UnsupportedEncodingException::class)
    fun execute(params: InputT): OutputT
}
