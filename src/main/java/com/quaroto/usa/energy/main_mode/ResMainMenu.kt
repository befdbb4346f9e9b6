/*
 * Describes the kinds of update the main menu can show and is passed to MainMenuView.updateDay.
 * Variants without fields only select a section, while the others carry statistics, weight or time
 * lists, or a food item.
 */
package com.quaroto.usa.energy.main_mode

import com.quaroto.usa.energy.dblib.KonstrFoodDB
import com.quaroto.usa.energy.konstr.KonstrTime2
import com.quaroto.usa.energy.ktln.StatisticKonstrExport
import com.quaroto.usa.energy.old.threads.WeightKonstr

/**
 * Варианты данных для обновления главного меню
 */

sealed class ResMainMenu{
    /**
     * Field-less variants are classes rather than objects, so each instance is distinct and
     * handlers must match them with is, not equality.
     */
    class LeftInfo (): ResMainMenu()
    class LastProduct (val stat: StatisticKonstrExport): ResMainMenu()
    /**
     * Unlike LastProduct, stat here is nullable, so handlers must allow a missing record.
     */
    class KkalToday (val stat: StatisticKonstrExport?): ResMainMenu()
    class MyWeight (): ResMainMenu()
    class WeightInfo (val ls: List<WeightKonstr>?): ResMainMenu()
    class TimeSettings (val ls: List<KonstrTime2>?): ResMainMenu()
    class Charts(): ResMainMenu()
    class Parametrs (): ResMainMenu()
    /**
     * food defaults to null, so AddProd() carries no product.
     */
    class AddProd (val food: KonstrFoodDB? = null): ResMainMenu()
    class EditProd(val item: StatisticKonstrExport): ResMainMenu()
}
