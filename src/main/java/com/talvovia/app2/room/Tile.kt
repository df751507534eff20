/*
 * Immutable value pairing two strings with a Compose vector icon and two flags that default to
 * false.
 */
package com.talvovia.app2.room

data class Tile(
  val k: String,
  val n: String,
  val icon: androidx.compose.ui.graphics.vector.ImageVector,
  val manage: Boolean = false,
  val soon: Boolean = false,
)
