/*
 * Sealed states for an operation; only the failure state carries a message.
 */
package com.quaroto.usa.energy.ktln_live

sealed class  State{
    class  SendingState  : State()
    class  Loadingtate   : State()
    class  Succestate    : State()
    class  FaildedState <out T: Any?>(val message : T): State()
    class  DefaultState  : State()
}
