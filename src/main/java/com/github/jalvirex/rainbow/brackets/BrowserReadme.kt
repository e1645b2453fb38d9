/*
 * The features matrix of the feature dialog: one row a feature of the settings pages, marked free
 * or paid as the settings gate it, linking to its preview image where there is one.
 */
package com.github.jalvirex.rainbow.brackets

object BrowserReadme {
    private class Feature(val name: String, val free: Boolean, val preview: String? = null)

    private val features = listOf(
        Feature("Rainbow round, squiggly, square and angle brackets", true),
        Feature("Rainbowify HTML/XML tag names", true),
        Feature("Rainbowify YAML tag names", false),
        Feature("Rainbowify Python keywords", true),
        Feature("Rainbowify Ruby keywords", false),
        Feature("Rainbowify HTML inside JS (JSX)", true),
        Feature("Rainbowify Kotlin labels, function literal braces and arrow", true),
        Feature("Rainbow variables", true, "/preview/rainbow.variables.enabled.jpg"),
        Feature("Rainbow variables by semantic highlighting for more languages", false),
        Feature("Current block: highlight", false, "/preview/current.block.highlight.jpg"),
        Feature("Current block: border", false, "/preview/current.block.border.jpg"),
        Feature("Current block: restrain", false, "/preview/current.block.restrain.jpg"),
        Feature("Indent guides: only the selected guide", true, "/preview/indent.guide.selected.jpg"),
        Feature("Indent guides: only the current guide", false, "/preview/indent.guide.current.jpg"),
        Feature("Indent guides: all related guides", false, "/preview/indent.guide.all.jpg"),
        Feature("Indent guides: focus mode", false, "/preview/indent.guide.focus.jpg"),
        Feature("Indent guide line highlight strength", false),
    )

    @JvmStatic
    fun getFeaturesTableHtml(): String = buildString {
        append("<table><tr><th>Feature</th><th>Free</th><th>Paid</th></tr>")
        for (feature in features) {
            val name = feature.preview?.let { "<a href=\"$it\">${feature.name}</a>" } ?: feature.name
            append("<tr><td>").append(name).append("</td><td>")
            append(if (feature.free) "&#10004;" else "&#10008;").append("</td><td>&#10004;</td></tr>")
        }
        append("</table>")
    }
}
