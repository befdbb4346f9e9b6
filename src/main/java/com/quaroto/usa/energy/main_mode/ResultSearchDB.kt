package com.quaroto.usa.energy.main_mode

/**
 * виды поиска продуктов в базе (все продукты, продукты пользователя, частые продукты)
 */
sealed class ResultSearchDB {
    /**
     * These are plain classes without equals, so match them with is, since two instances differ.
     */
    class PublicSearch(): ResultSearchDB()

    class MyProduct (): ResultSearchDB()

    class Popular (): ResultSearchDB()
}
