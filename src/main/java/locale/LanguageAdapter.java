package locale;

/**
 * Holds the language the picker shows as chosen; the binding reads it to mark tv_en or tv_ur.
 */
public class LanguageAdapter {
    private String selectedLanguage;

    public String getSelectedLanguage() {
        return selectedLanguage;
    }

    public void setSelectedLanguage(String selectedLanguage) {
        this.selectedLanguage = selectedLanguage;
    }
}
