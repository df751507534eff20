package com.talvovia.app2.room.v2

import androidx.compose.runtime.MutableState
import com.talvovia.app2.data.WalletEcon

/**
 * A wallet button's action on the amount field [amount]; [kind] 5 is the exchange card's "Max":
 * the whole Citrine balance goes into the field once it reaches [minCitrine] (the chip is
 * disabled below it).
 */
class WalletAction(
    private val wallet: WalletEcon,
    private val minCitrine: Int,
    private val amount: MutableState<String>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (kind == 5 && wallet.citrine >= minCitrine) amount.value = wallet.citrine.toString()
    }
}
