/*
 * Builds the plugin's support panel: a settings group, a license-status pane, purchase and link
 * rows, and a button that copies a diagnostic report to the clipboard. Row builder classes receive
 * this instance and fill its public component fields, and the private methods later read those
 * fields with !!. So the fields must be assigned while the panel DSL runs, before
 * refreshLicenseInfo is first called at the end of init. A coroutine waits for the license result
 * and then redraws the status pane on the UI thread. dispose cancels that coroutine.
 */
package com.github.jalvirex.rainbow.brackets.settings

import com.github.jalvirex.rainbow.brackets.MessageBundle
import com.google.common.base.Strings
import com.intellij.configurationStore.serialize
import com.intellij.ide.plugins.PluginManagerCore
import com.intellij.openapi.Disposable
import com.intellij.openapi.application.ApplicationInfo
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.ide.CopyPasteManager
import com.intellij.openapi.ui.DialogPanel
import com.intellij.openapi.util.JDOMUtil
import com.intellij.ui.JBColor
import com.intellij.ui.dsl.builder.TopGap
import com.intellij.ui.dsl.builder.panel
import com.intellij.ui.layout.ComponentPredicate
import com.intellij.util.ui.UIUtil
import java.awt.datatransfer.StringSelection
import java.nio.file.Files
import java.nio.file.Path
import java.util.Locale
import javax.swing.JButton
import javax.swing.JCheckBox
import javax.swing.JEditorPane
import javax.swing.JLabel
import kotlin.io.path.readText
import kotlin.jvm.internal.Ref
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.BlockedStatus
import unnamed.EncodedStrings
import unnamed.ExpiredStatus
import unnamed.FeatureFlags
import unnamed.LicenseGate
import unnamed.NotificationKeys
import unnamed.StateStore

/**
 * Owns the dialog panel and a coroutine scope, so the settings UI must call dispose when it closes
 * this panel.
 */
class SupportInfoPanel : Disposable {
    /**
     * Assigned once in init from the UI DSL builder; only this class can replace it.
     */
    var panel: DialogPanel
        private set
    /**
     * SupervisorJob means a failure in one launched child does not cancel the scope's other
     * children; dispose is the only place the scope is cancelled.
     */
    private val scope = CoroutineScope(SupervisorJob())

    @JvmField
    var enableRainbowBox: JCheckBox? = null

    @JvmField
    var roundBracketsBox: JCheckBox? = null

    @JvmField
    var squigglyBracketsBox: JCheckBox? = null

    @JvmField
    var squareBracketsBox: JCheckBox? = null

    @JvmField
    var angleBracketsBox: JCheckBox? = null

    /**
     * Read by refreshLicenseInfo with !!, so it must be set during panel construction.
     */
    @JvmField
    var licenseInfoPane: JEditorPane? = null

    /**
     * copyEnvironmentInfo disables this button while it builds the report and enables it again at
     * the end.
     */
    @JvmField
    var copyButton: JButton? = null

    @JvmField
    var copyStatusLabel: JLabel? = null

    /**
     * Rows appear in the order they are declared; each row builder is called with its row (or,
     * for the title, its group).
     */
    init {
        panel = panel {
            group(MessageBundle.message("plugin.name")) {
                GeneralGroup(this@SupportInfoPanel)(this)
            }

            row {
                HyperlinkPaneRow(this@SupportInfoPanel)(this)
            }.topGap(TopGap.MEDIUM)

            // ComponentPredicate.fromValue wraps a value computed once, here and in the rows
            // below, so visibility is fixed when the panel is built and does not follow later
            // license changes.
            row {
                MarketplaceButtonRow(this)
            }.visibleIf(
                ComponentPredicate.fromValue(FeatureFlags.isPaidFeatureVisible())
            )

            // Shown only when the default locale's country is not "CN" and the cached license
            // status is not ready.
            row {
                PurchaseLinkRow(this)
            }.visibleIf(
                ComponentPredicate.fromValue(
                    Locale.getDefault().country != "CN"
                            && LicenseGate.cachedValue.isNotReady()
                )
            )

            // Unlike the rows around it, this one depends on MessageBundle.isAvailable() rather
            // than on the locale.
            row {
                AltLinkRow(this)
            }.visibleIf(
                ComponentPredicate.fromValue(
                    MessageBundle.isAvailable()
                            && LicenseGate.cachedValue.isNotReady()
                )
            )

            row {
                LifetimeLinkRow(this)
            }.visibleIf(
                ComponentPredicate.fromValue(
                    Locale.getDefault().country != "CN"
                            && LicenseGate.cachedValue.isNotReady()
                )
            )

            // The copy row receives this instance so its button can reach copyEnvironmentInfoOf
            // and the copyButton and copyStatusLabel fields.
            row {
                CopyButtonRow(this@SupportInfoPanel)(this)
            }.topGap(TopGap.MEDIUM)

            row {
                HiddenLabelRow(this@SupportInfoPanel)(this)
            }

            row {
                SpacerRow(this)
            }

            row {
                PaidNoticeRow(this)
            }
        }

        // Draws the pane from whatever status is cached now, so the panel has text before the real
        // result arrives.
        refreshLicenseInfo()

        // Suspends until the license result is available, then redraws once.
        scope.launch {
            LicenseGate.cachedResult.await()

            // invokeLater moves the UI update to the event thread; ModalityState.any() lets it run
            // while a modal settings dialog is open.
            ApplicationManager.getApplication().invokeLater(
                {
                    refreshLicenseInfo()
                },
                ModalityState.any()
            )
        }

        NotificationKeys.isNotificationDisable = false
    }

    /**
     * Cancelling the scope stops a pending await, so no refresh runs against a disposed
     * panel.
     */
    override fun dispose() {
        scope.cancel()
    }

    /**
     * Builds a plain-text report of settings, license state, IDE, OS, memory, plugins and VM
     * options, and places it on the clipboard.
     */
    private fun copyEnvironmentInfo() {
        this.copyButton!!.isEnabled = false

        // If serialization yields null the settings section stays empty; the rest is still copied
        // and the button enabled again.
        val settingsObj = serialize(RainbowSettings.settings.state, AcceptAllFilter())

        val settingsText = if (settingsObj == null) "" else JDOMUtil.writeElement(settingsObj, "\n")

        val infoBuilder = StringBuilder()
        infoBuilder.append("--- RainbowBrackets Settings ---\n")
        infoBuilder.append(settingsText)
        infoBuilder.append("\n\n--- Environment Info ---\n")
        infoBuilder.append("License Status: ")
        val status = LicenseGate.cachedValue
        if (status.isReady()) {
            infoBuilder.append("valid")
        } else {
            // Only the expired status adds the compressed list of checked states after its label.
            if (status == ExpiredStatus) {
                infoBuilder.append(MessageBundle.message(status.label))
                infoBuilder.append(": ")
                infoBuilder.append(
                    StateStore.checkedStates().joinToString(",") {
                        CharSequenceMapper(it)
                    }.encodeBase64Padded()
                )
            } else {
                infoBuilder.append(MessageBundle.message(status.label))
            }
        }
        infoBuilder.append("\nPlugin Version: ")
            .append(RainbowSettings.settings.version).append("\n")
        infoBuilder.append("IDE Version: ").append(ApplicationInfo.getInstance().fullVersion)
            .append("\n")
        infoBuilder.append("IDE Build: ").append(ApplicationInfo.getInstance().build)
            .append("\n")
        infoBuilder.append("OS: ").append(System.getProperty("os.name"))
            .append(" (").append(System.getProperty("os.version")).append(")")
        val runtime = Runtime.getRuntime()
        // Dividing by 1048576 gives whole mebibytes with truncation, e.g. 2147483648 bytes prints
        // as 2048M.
        infoBuilder.append("\nMax Memory: ")
            .append(runtime.maxMemory() / 1048576L).append("M")
            .append("\n")
        infoBuilder.append("Free Memory: ")
            .append(runtime.freeMemory() / 1048576L).append("M")
            .append("\n")
        infoBuilder.append("Cores: ").append(runtime.availableProcessors())
            .append('\n')

        // get all non-bundled plugins
        try {
            infoBuilder.append("\nNon Bundled Plugins: ")
            // Each entry is "id: version", sorted as strings, so the report order is stable across
            // runs.
            val plugins = PluginManagerCore.getPlugins().asSequence()
                .filter { !it.isBundled }
                .map { it.pluginId.idString + ": " + it.version }
                .sorted()
            plugins.forEach {
                infoBuilder.append("\n").append(it)
            }
        } catch (e: Throwable) {
            infoBuilder.append("read plugins failed: " + e.message)
        }
        try {
            infoBuilder.append("\n\n--- vmoptions ---\n")
            // The class and method are looked up by name through reflection and invoked statically
            // with a null receiver; a null or missing path writes nothing after the header.
            val file = Class.forName(EncodedStrings.vmOptionsClassName())
                .getMethod(EncodedStrings.vmOptionsMethodName()).invoke(null) as Path?
            if (file != null && Files.exists(file)) {
                val content = file.readText().trim()
                if (content.isBlank()) {
                    infoBuilder.append("The vmoptions is empty.")
                } else {
                    // The regex drops every line containing "token=", with its trailing newline,
                    // so those lines never reach the clipboard.
                    infoBuilder.append(
                        content.replace(Regex(".*(token=).*\\n?"), "")
                    )
                }
            }
        } catch (e: Throwable) {
            infoBuilder.append("read vmoptions failed: " + e.message)
        }
        // The report replaces the current clipboard contents through the IDE's clipboard manager.
        CopyPasteManager.getInstance().setContents(StringSelection(infoBuilder.toString()))

        this.copyStatusLabel!!.text = MessageBundle.message("settings.root.copy.success")
        this.copyStatusLabel!!.foreground = JBColor.GREEN
        this.copyStatusLabel!!.isVisible = true

        this.copyButton!!.isEnabled = true
    }

    /**
     * With 6-bit packets, each output character carries one value from 0 to 63, passed to
     * Base64CharLookup.
     */
    private fun String.encodeBase64Padded(): String {
        val encoded = this.lzwEncode(
            packetSize = 6,
            toChar = { Base64CharLookup(it) }
        )
        // Pads to a multiple of four, e.g. 10 characters gives 10 % 4 = 2 and gets "==" for 12. A
        // non-negative length modulo 4 cannot be anything else, so the else branch is unreachable.
        return when (encoded.length % 4) {
            0 -> encoded
            1 -> encoded + "==="
            2 -> encoded + "=="
            3 -> encoded + "="
            else -> throw Exception("i do not know what happened")
        }
    }

    /**
     * Rebuilds the status pane's HTML from the cached license status; it runs at startup and again
     * once the result arrives.
     */
    private fun refreshLicenseInfo() {
        val status = LicenseGate.cachedValue
        val statusMessage: String

        // Header with the plugin version, shared by every branch below.
        val statusSection = """
                <strong>${MessageBundle.message("settings.root.version")} ${RainbowSettings.settings.version}</strong>
                <br/>
                <br/>
            """.trimIndent()
        val statusSectionFooter = """
                <br/>
                <br/>
                <icon src='AllIcons.Actions.Help'>&nbsp;<a href="https://forum.example/discussions/2630">${
                    MessageBundle.message(
                        "settings.root.status"
                    )
                }</a>
                <br/>
                <br/>
                <icon src='AllIcons.Actions.IntentionBulb'>&nbsp;<a href="paid-features">${
                    MessageBundle.message(
                        "settings.root.check.paid"
                    )
                }</a>
                <br/>
                <br/>
                <icon src='AllIcons.CodeWithMe.CwmVerified'>&nbsp;<a href="lifetime">${
                    MessageBundle.message(
                        "settings.root.lifetime.notice"
                    )
                }</a>
            """.trimIndent()
        // Used only by the expired branch, which shows this text in place of the help and link
        // footer.
        val licenseErrorGuide = MessageBundle.message("settings.root.license.uninstall")

        // Branch order matters: a blocked status is matched before isReady, and both are matched
        // before expired and the label checks.
        statusMessage = when {
            status == BlockedStatus -> {
                statusSection +
                        "${MessageBundle.message("settings.root.license.status")}: " +
                        " <font color='yellow'>${MessageBundle.message(status.label)}</font>" +
                        statusSectionFooter
            }

            status.isReady() -> {
                statusSection +
                        "${MessageBundle.message("settings.root.license.status")}: " +
                        " <font color='green'>${status.detail}</font>" +
                        statusSectionFooter
            }

            // The only branch that drops the footer links and uses red.
            status == ExpiredStatus -> {
                statusSection +
                        "${MessageBundle.message("settings.root.license.status")}: " +
                        "  <font color='red'>${MessageBundle.message(status.label)}</font>" +
                        licenseErrorGuide
            }

            // The non-empty check means an empty label never matches these two labels and always
            // falls through to the default branch.
            status.label != "" && (status.label == EncodedStrings.footerStatusLabel() || status.label == EncodedStrings.otherFooterStatusLabel()) -> {
                statusSection +
                        "${MessageBundle.message("settings.root.license.status")}: " +
                        " <font color='yellow'>${MessageBundle.message(status.label)}</font>" +
                        statusSectionFooter
            }

            else -> {
                // A null or empty label falls back to the "settings.root.expired" message.
                statusSection +
                        "${MessageBundle.message("settings.root.license.status")}: " +
                        " <font color='yellow'>${
                            if (Strings.isNullOrEmpty(status.label))
                                MessageBundle.message("settings.root.expired")
                            else MessageBundle.message(status.label)
                        } </font>" +
                        statusSectionFooter
            }
        }

        // The whole message is wrapped once and replaces the pane's previous text.
        this.licenseInfoPane!!.text = UIUtil.toHtml("<html>$statusMessage<html>")
    }

    /**
     * Static entry points that let other classes, including Java callers, invoke the private
     * instance methods.
     */
    companion object {
        @JvmStatic
        fun copyEnvironmentInfoOf(panel: SupportInfoPanel) {
            panel.copyEnvironmentInfo()
        }

        @JvmStatic
        fun refreshLicenseInfo(panel: SupportInfoPanel) {
            panel.refreshLicenseInfo()
        }

        /**
         * LZW-compresses the text into a bit stream, writing each code least-significant bit first
         * and cutting the stream into packetSize-bit values, each mapped by toChar. Codes 0 and 1
         * introduce an 8-bit or 16-bit literal, and 2 ends the stream. Example "aa" with 6-bit
         * packets: 2 zero bits plus 8 bits of 'a', then code 3 in 3 bits, then end marker 2 in 3
         * bits makes 16 bits. That is padded to 18 bits, or 3 characters.
         */
        private fun CharSequence.lzwEncode(packetSize: Int, toChar: (Int) -> Char): String {
            // Maps each known phrase to its code; insertion order is kept by LinkedHashMap.
            val dictionary = LinkedHashMap<String, Int>()
            // Single characters that have a code but whose literal has not yet been written; the
            // first use of such a character emits the literal in place of its code.
            val dictionaryToCreate = LinkedHashMap<String, Boolean>()
            val resultChars = ArrayList<Char>()

            // Current code width in bits; it grows as the dictionary fills.
            val numBitsToEncode = Ref.IntRef().apply { element = 2 }
            val enlargeIn = Ref.DoubleRef().apply { element = 2.0 }
            // Starts at 3 because codes 0, 1 and 2 are reserved for the two literal markers and
            // the end marker.
            var dictSize = 3
            var w = ""
            var result = 0
            val value = Ref.IntRef().apply { element = 0 }
            val position = Ref.IntRef()

            // Writes w's first character as a literal: the marker in numBitsToEncode bits, then
            // the character code in 8 bits if below 256, otherwise in 16 bits.
            fun emitCodeForEntry() {
                if (w[0].code < 256) {
                    for (iIndex in 0 until numBitsToEncode.element) {
                        value.element = value.element shl 1
                        emitPackedCode(
                            position,
                            packetSize,
                            resultChars,
                            toChar,
                            value
                        )
                    }
                    // For code 97 the 8 loop passes push 1,0,0,0,0,1,1,0, lowest bit first.
                    result = w[0].code
                    for (iIndex in 0 until 8) {
                        value.element = (value.element shl 1) or (result and 1)
                        emitPackedCode(
                            position,
                            packetSize,
                            resultChars,
                            toChar,
                            value
                        )
                        result = result shr 1
                    }
                } else {
                    // Marker 1 is written lowest bit first, so only the first pass sets a bit and
                    // result becomes 0 after it.
                    result = 1
                    for (iIndex in 0 until numBitsToEncode.element) {
                        value.element = (value.element shl 1) or result
                        emitPackedCode(
                            position,
                            packetSize,
                            resultChars,
                            toChar,
                            value
                        )
                        result = 0
                    }
                    result = w[0].code
                    for (iIndex in 0 until 16) {
                        value.element = (value.element shl 1) or (result and 1)
                        emitPackedCode(
                            position,
                            packetSize,
                            resultChars,
                            toChar,
                            value
                        )
                        result = result shr 1
                    }
                }
                // Writing a literal consumes a dictionary slot, so the width counter steps here,
                // and emitCodeForKey steps it again afterwards.
                stepCodeWidth(enlargeIn, numBitsToEncode)
                dictionaryToCreate.remove(w)
            }

            // Emits w as a pending literal the first time, or otherwise as its dictionary code.
            fun emitCodeForKey() {
                if (dictionaryToCreate.containsKey(w)) {
                    emitCodeForEntry()
                } else {
                    // getValue throws if w is absent; the main loop only calls this when w is
                    // already a dictionary key.
                    result = dictionary.getValue(w)
                    for (iIndex in 0 until numBitsToEncode.element) {
                        value.element = (value.element shl 1) or (result and 1)
                        emitPackedCode(
                            position,
                            packetSize,
                            resultChars,
                            toChar,
                            value
                        )
                        result = result shr 1
                    }
                }
                stepCodeWidth(enlargeIn, numBitsToEncode)
            }

            val iterator = this.iterator()
            while (iterator.hasNext()) {
                val ch = iterator.nextChar()
                val c = ch.toString()
                // A new character gets the next code at once and is marked pending, so its literal
                // is written when w first needs to be emitted.
                if (!dictionary.containsKey(c)) {
                    dictionary[c] = dictSize++
                    dictionaryToCreate[c] = true
                }
                // Greedy match: extend w while w+c is known; otherwise emit w, register w+c under
                // the next code and restart from c.
                val wc = w + c
                if (dictionary.containsKey(wc)) {
                    w = wc
                } else {
                    emitCodeForKey()

                    // Add wc to the dictionary.
                    dictionary[wc] = dictSize++
                    w = c
                }
            }

            // Output the code for w.
            if (w.isNotBlank()) {
                emitCodeForKey()
            }

            // Mark the end of the stream
            result = 2
            // This inline loop does the same packing as emitPackedCode, writing end code 2 lowest
            // bit first.
            for (iIndex in 0 until numBitsToEncode.element) {
                value.element = (value.element shl 1) or (result and 1)
                if (position.element == packetSize - 1) {
                    position.element = 0
                    resultChars.add(toChar(value.element))
                    value.element = 0
                } else {
                    position.element++
                }
                result = result shr 1
            }

            // Flush the last char
            while (true) {
                // Pads with zero bits until a partial packet fills, then emits it. This always
                // adds at least one bit, so a stream already on a packet boundary gains a full
                // extra character.
                value.element = value.element shl 1
                if (position.element == packetSize - 1) {
                    resultChars.add(toChar(value.element))
                    break
                } else {
                    position.element++
                }
            }
            return resultChars.joinToString("")
        }

        /**
         * Called after each bit is shifted into value. When this is the packet's last position,
         * the packetSize-bit value goes to toChar and both counters reset; otherwise only the
         * position advances.
         */
        private fun emitPackedCode(
            position: Ref.IntRef,
            packetSize: Int,
            resultChars: ArrayList<Char>,
            toChar: (Int) -> Char,
            value: Ref.IntRef
        ) {
            if (position.element == packetSize - 1) {
                position.element = 0
                resultChars.add(toChar(value.element))
                value.element = 0
            } else {
                position.element++
            }
        }

        /**
         * Counts down the codes left at the current width. With width 2 and 2 steps left, the
         * second step sets the count to 2^2 = 4 and the width to 3, and four steps later it
         * becomes 8 with width 4.
         */
        private fun stepCodeWidth(
            enlargeIn: Ref.DoubleRef,
            numBitsToEncode: Ref.IntRef
        ) {
            enlargeIn.element -= 1
            if (enlargeIn.element == 0.0) {
                enlargeIn.element = 2.0.pow(numBitsToEncode.element.toDouble())
                numBitsToEncode.element += 1
            }
        }
    }
}
