/**
 * Settings chosen in the panes: OneRowPane's three-combo row sets the corporation code from the
 * district picked in its last combo.
 */
class systemParams {
    static String corporationCode;

    static void setCorporationCode(String code) {
        // The field is static, so every pane in the process shares one corporation code.
        corporationCode = code;
    }
}
