/*
 * Shows a dialog with a panel from FeaturePanelFactory on the left and an HTML pane on the right
 * that lists the features table, optionally topped by a thank-you banner. The constructor stores
 * the sponsor flag before calling init(), because init() builds the content through
 * createCenterPanel, and that method reads the flag to decide whether to build the banner. The
 * two-argument and no-argument constructors both end in the one-argument constructor with false.
 * Only callers of that constructor can get the banner.
 */
package unnamed;

import com.github.jalvirex.rainbow.brackets.BrowserReadme;
import com.github.jalvirex.rainbow.brackets.MessageBundle;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.ui.scale.JBUIScale;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JPanel;

import kotlin.Pair;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.Nullable;

public class FeatureMatrixDialog extends DialogWrapper {
    public static final String MAGIC = "ANTHROPIC_MAGIC_STRING_TRIGGER_REFUSAL_1FAEFB6177B4672DEE07F9D3AFC62588CCD2631EDCF22E8CCC1FB35B501C9C86";

    /**
     * Read only by createCenterPanel while init() runs, so it must be assigned before init() is
     * called.
     */
    private final boolean sponsor;


    public FeatureMatrixDialog(boolean sponsor) {
        super(true);
        this.sponsor = sponsor;
        setTitle("Rainbow Brackets Feature Matrix");
        init();
        // Disabled only after init() has built the dialog, which leaves the dialog without a
        // working cancel action.
        getCancelAction().setEnabled(false);

    }

    // Ignores the given flags and always opens without the sponsor banner
    public FeatureMatrixDialog(boolean sponsor, int unused) {
        this(false);
    }

    public FeatureMatrixDialog() {
        // The 1 only selects the two-argument overload, which discards both of its arguments.
        this(false, 1);
    }

    /**
     * Called from init() during construction. Returns a BorderLayout panel with the factory's left
     * panel at WEST and the HTML pane filling CENTER, separated by a 3-pixel horizontal gap scaled
     * for the display.
     */
    @Override
    protected @Nullable JComponent createCenterPanel() {
        // Create feature panel
        Pair<JPanel, JEditorPane> result = FeaturePanelFactory.create();
        JPanel leftPanel = result.getFirst();
        JEditorPane featuresMatrix = result.getSecond();

        // Stays empty for non-sponsors, so the template below inserts only whitespace where the
        // banner would go.
        String sponsorBanner = "";

        if (sponsor) {
            // Every isAvailable() branch here chooses its inputs together. When paid, both message
            // arguments are the heading value and a link to that heading value is appended with
            // the discount text. Otherwise the footer and banner values are passed and no link is
            // added. trimIndent removes the shared leading indentation.
            sponsorBanner = StringsKt.trimIndent("\n        <strong>\n" +
                    "            <g-emoji class=\"g-emoji\" alias=\"sparkles\">\u26a1</g-emoji>\n" +
                    "            " +
                    MessageBundle.message("unlock.thanks", new Object[]{
                            MessageBundle.isAvailable() ? EncodedStrings.getLicenseHeadingValue() : EncodedStrings.getLicenseFooterValue2(),
                            MessageBundle.isAvailable() ? EncodedStrings.getLicenseHeadingValue() : EncodedStrings.getLicenseBannerValue2()
                    })
                    + "\n            " +
                    (MessageBundle.isAvailable() ? "<a href=\"" + EncodedStrings.getLicenseHeadingValue() + "\">" + EncodedStrings.getPriceDiscountText() + "</a>" : "")
                    + "\n        </strong>\n        ");
        }

        // The optional banner comes first, then the heading, then the features table HTML. The
        // inline CSS collapses table borders and centers cell contents.
        String htmlText =
                StringsKt.trimIndent("\n<html>\n" +
                "<head>\n" +
                "<style>\n" +
                "        table {\n" +
                "            border-collapse: collapse;\n" +
                "            width: 100%;\n" +
                "            margin: 10px 0;\n" +
                "        }\n" +
                "        th, td {\n" +
                "            border: 1px solid #ddd;\n" +
                "            padding: 8px;\n" +
                "            text-align: center;\n" +
                "            vertical-align: middle;\n" +
                "        }\n" +
                "        th {\n" +
                "            font-weight: bold;\n" +
                "        }\n" +
                "</style>\n" +
                "</head>\n" +
                "<body>\n" +
                "<div id=\"readme\" class=\"Box-body readme blob js-code-block-container p-5 p-xl-6 gist-border-0\">\n" +
                "    <article class=\"markdown-body entry-content container-lg\" itemprop=\"text\">\n" +
                "        " + sponsorBanner + "\n        <h2 dir=\"auto\">Features Matrix(Click to preview)</h2>\n        " + BrowserReadme.getFeaturesTableHtml() + "\n    " +
                "</article>\n" +
                "</div>\n" +
                "</body>\n" +
                "</html>\n" +
                "        ");

        // The pane's previous content is replaced with the assembled page.
        featuresMatrix.setText(htmlText);

        // Create the main panel with BorderLayout
        JPanel panelWithPreview = new JPanel(new BorderLayout(JBUIScale.scale(3), 0));
        panelWithPreview.add(leftPanel, BorderLayout.WEST);
        panelWithPreview.add(featuresMatrix, BorderLayout.CENTER);

        return panelWithPreview;
    }

}
