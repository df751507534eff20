/*
 * Holds one response decoded with kotlinx.serialization, gathering stock and supply counts, margin
 * and price figures, network and order lists, and account status flags into a single flat value.
 * Every property has a default, so a payload that lacks any key still decodes, with that default
 * in its place.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class DistributorResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val msg: String = "",
    val err: String = "",
    val month: String = "",
    val days_left: Int = 0,
    val stock: Long = 0,
    val sup_m: Long = 0,
    val sup_delta: Int? = null,
    val sup_all: Long = 0,
    val goal: Long = 0,
    val goal_pct: Int = 0,
    val margin_m: String = "",
    val margin_1k: String = "",
    val margin_pct: Double = 0.0,
    val margin_on_cost_pct: Double = 0.0,
    val margin_qp_1k: Long = 0,
    val margin_qp_m: Long = 0,
    val vs_user_1k: Long = 1000,
    val user_price_1k: String = "",
    val my_price_1k: String = "",
    val stock_value: String = "",
    val network_n: Int = 0,
    val active_n: Int = 0,
    val net_sold30: Long = 0,
    val bought_all: Long = 0,
    val bought_last: LastSupply? = null,
    val price_buy_1k: String = "",
    val price_resell_1k: String = "",
    val price_retail_1k: String = "",
    val min_order: Long = 0,
    val min_order_price: String = "",
    val min_reseller_order: Long = 0,
    val packages: List<QpPack> = emptyList(),
    val p_dist: Double = 0.0,
    val p_resell: Double = 0.0,
    val series: SeriesR = SeriesR(),
    val network: List<Person> = emptyList(),
    val recent: List<QpRow> = emptyList(),
    val orders: List<StockOrder> = emptyList(),
    val pending_order: StockOrder? = null,
    val reseller_orders: List<StockOrder> = emptyList(),
    val reseller_done: List<StockOrder> = emptyList(),
    val level: Int = 3,
    val territory: String = "",
    val supplier: Person? = null,
    val kyc: String = "verified",
    val pin_set: Boolean = false,
    val active: Boolean = true,
    val payinfo_set: Boolean = false,
    val parent_payinfo: RrPayInfo? = null,
    val parent_missing: List<String> = emptyList()
)
