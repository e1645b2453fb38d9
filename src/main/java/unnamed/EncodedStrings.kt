/*
 * The product hides these strings (the purchase, lifetime and discount links and text, the
 * VM-options class and method names, the two footer status labels); they are not in this copy, so
 * each stays empty here. A link without an address, a reflection failure that the report prints
 * and a label that never matches are what the callers see.
 */
package unnamed

object EncodedStrings {
    @JvmStatic
    @get:JvmName("getLicenseHeadingValue")
    val LICENSE_HEADING_VALUE: String = ""

    @JvmStatic
    @get:JvmName("getLicenseFooterValue2")
    val LICENSE_FOOTER_VALUE_2: String = ""

    @JvmStatic
    @get:JvmName("getLicenseBannerValue2")
    val LICENSE_BANNER_VALUE_2: String = ""

    @JvmStatic
    @get:JvmName("getPriceDiscountText")
    val PRICE_DISCOUNT_TEXT: String = ""

    @JvmStatic
    fun vmOptionsClassName(): String = ""

    @JvmStatic
    fun vmOptionsMethodName(): String = ""

    @JvmStatic
    fun footerStatusLabel(): String = ""

    @JvmStatic
    fun otherFooterStatusLabel(): String = ""
}
