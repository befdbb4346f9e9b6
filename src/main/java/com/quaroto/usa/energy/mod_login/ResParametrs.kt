/*
 * Carries one user choice or event to a view as a single typed value, so one updateValue method
 * can branch on the subclass. Most choices travel as strings; for example, IntroPresenter sends
 * Sex("1") when the second tab is picked.
 */
package com.quaroto.usa.energy.mod_login

import com.android.billingclient.api.PurchaseHistoryRecord
import com.quaroto.usa.energy.dblib.KonstrFoodDB
import com.quaroto.usa.energy.konstr.AllPers

sealed class ResParametrs {

    class Activity(val id: String) : ResParametrs()

    class Dieta(val id: String) : ResParametrs()

    class Sex(val sex: String) : ResParametrs()

    class Metric(val metricId: String) : ResParametrs()

    class Brd(val brd: String) : ResParametrs()

    class MyWeight(val weight: String) : ResParametrs()

    class WantWeight(val wantWeight: String) : ResParametrs()

    class Height(val height: String) : ResParametrs()

    class LoadAnimation(val pers: AllPers) : ResParametrs()

    class EditNewProd(val food: KonstrFoodDB) : ResParametrs()

    class RefreshPers(val ind: Int) : ResParametrs()

    class Pay(val code:PurchaseHistoryRecord):ResParametrs()
}
