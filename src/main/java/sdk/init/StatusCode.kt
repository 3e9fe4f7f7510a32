/*
 * Status values, each pairing a code string with a French description. Codes are two digits except
 * NOT_ENROLLED's "100", and both properties are mutable vars.
 */
package sdk.init

enum class StatusCode(var code : String, var description : String) {
    OK("00", "Tout est OK."),
    KEYS_GENERATION_FAILED("01", "Une erreur est survenue durant la génération des clés."),
    DEVICE_ID_FAILED("02", "Une erreur est survenue durant la génération de l’identifiant."),
    DYN_KEY_EXPIRED("03", "La clé dynamique a expirée."),
    ERROR("99", "Une erreur inconnue s'est produite."),
    NOT_ENROLLED("100", "Le SDK n'est pas enrôlé");
}
