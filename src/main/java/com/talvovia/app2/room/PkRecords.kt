/*
 * Pairs win, loss and draw tallies with the individual PkRecord entries.
 */
package com.talvovia.app2.room

data class PkRecords(val wins: Int, val losses: Int, val draws: Int, val list: List<PkRecord>)
