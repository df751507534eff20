package checks

/**
 * One check of a self-test: its name, what was seen, and whether it held. The report lines
 * print it as "name", "name=detail" or "ok name" / "FAIL name".
 */
class CheckResult(
    val name: String,
    val detail: String,
    val passed: Boolean,
)
