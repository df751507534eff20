package com.talvovia.app2.data

import kotlinx.serialization.Serializable

// Все поля опциональны: отсутствующие в ответе поля получают значения по умолчанию.
@Serializable
data class ResellerResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val msg: String = "",
    val err: String = "",
    val new_codes: List<String> = emptyList(),

    val month: String = "",
    val days_left: Int = 0,
    val stock: Long = 0,
    val sold_m: Long = 0,
    val sold_delta: Int? = null,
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
    val stock_retail: String = "",
    val cust_m: Int = 0,
    val cust_delta: Int? = null,
    val orders_m: Int = 0,
    val spark: List<Double> = emptyList(),
    val price_buy_1k: String = "",
    val price_retail_1k: String = "",
    val min_order: Long = 0,
    val min_order_price: String = "",
    val min_first: Long = 0,
    val first_order: Boolean = false,
    val packages: List<QpPack> = emptyList(),
    val p_resell: Double = 0.0,
    val supplied_all: Long = 0,
    val supplied_last: LastSupply? = null,
    val series: SeriesR = SeriesR(),

    val dist: Person? = null,
    val customers: List<Person> = emptyList(),
    val recent: List<QpRow> = emptyList(),
    val orders: List<StockOrder> = emptyList(),
    val pending_order: StockOrder? = null,
    val supplies: List<QpRow> = emptyList(),

    val price_guide: List<PriceGuide> = emptyList(),
    val card_stats: CardStats = CardStats(),
    val cards: List<QpCard> = emptyList(),

    val ref_link: String = "",

    val parent_payinfo: RrPayInfo? = null,
    val payinfo_set: Boolean = false,
    val pin_set: Boolean = false,

    val parent_missing: List<String> = emptyList(),
)
