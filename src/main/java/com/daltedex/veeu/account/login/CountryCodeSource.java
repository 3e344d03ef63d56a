package com.daltedex.veeu.account.login;

/**
 * One country of the login list: locale name, alpha-2 abbreviation and calling code ("+66").
 * Two entries are equal when their abbreviation and code are.
 */
public class CountryCodeSource {
    private final String locale;
    private final String abbreviation;
    private final String code;

    public CountryCodeSource(String locale, String abbreviation, String code) {
        this.locale = locale;
        this.abbreviation = abbreviation;
        this.code = code;
    }

    public String getLocale() {
        return locale;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public String getCode() {
        return code;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null.
        if (!(o instanceof CountryCodeSource)) {
            return false;
        }
        CountryCodeSource other = (CountryCodeSource) o;
        // locale is ignored, so one country listed under two locale names counts as one entry.
        // String.valueOf turns null fields into "null", so null fields compare equal instead of
        // throwing.
        return String.valueOf(abbreviation).equals(String.valueOf(other.abbreviation))
                && String.valueOf(code).equals(String.valueOf(other.code));
    }

    @Override
    public int hashCode() {
        // Uses the same fields and null handling as equals, so equal entries always have equal
        // hashes.
        return String.valueOf(abbreviation).hashCode() * 31 + String.valueOf(code).hashCode();
    }
}
