/*
 * Describes one Bundle argument: its type, whether null is allowed, and an optional default. The
 * constructor rejects inconsistent combinations. putDefaultValue writes the default into a Bundle,
 * and isValueValid checks a Bundle entry against these rules. Builder gathers the fields and
 * infers the type from the default when none is set.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class Argument {
    @NonNull
    private final ArgumentType<?> type;
    private final boolean nullable;

    @Nullable
    private final Object defaultValue;
    /**
     * Kept apart from defaultValue because a nullable argument may have null as a real default.
     */
    private final boolean hasDefaultValue;

    Argument(@NonNull ArgumentType<?> type, boolean nullable,
             @Nullable Object defaultValue, boolean hasDefaultValue) {
        // Example: a type whose isNullableAllowed is false, combined with nullable true, throws
        // here before any field is set.
        if (!type.isNullableAllowed() && nullable) {
            throw new IllegalArgumentException(type.getName()
                    + " does not allow nullable values");
        }
        // Example: nullable false, hasDefaultValue true and defaultValue null throws; the same
        // values with no default present pass.
        if (!nullable && hasDefaultValue && defaultValue == null) {
            throw new IllegalArgumentException("Argument with type " + type.getName()
                    + " has null value but is not nullable.");
        }
        this.type = type;
        this.nullable = nullable;
        this.defaultValue = defaultValue;
        this.hasDefaultValue = hasDefaultValue;
    }

    public boolean isDefaultValuePresent() {
        return hasDefaultValue;
    }

    @NonNull
    public ArgumentType<?> getType() {
        return type;
    }

    void putDefaultValue(@NonNull String name, @NonNull Bundle bundle) {
        if (hasDefaultValue) {
            type.put(bundle, name, defaultValue);
        }
    }

    boolean isValueValid(@NonNull String name, @NonNull Bundle bundle) {
        // A key that is present with a null value fails for a non-nullable argument; an absent key
        // passes this check and goes on to type.get.
        if (!nullable && bundle.containsKey(name) && bundle.get(name) == null) {
            return false;
        }
        try {
            // The read only probes the stored value; a ClassCastException means the entry has the
            // wrong type.
            type.get(bundle, name);
        } catch (ClassCastException e) {
            return false;
        }
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Argument argument = (Argument) o;

        // Compares the same four fields that hashCode mixes, so equal arguments hash equally.
        return nullable == argument.nullable
                && hasDefaultValue == argument.hasDefaultValue
                && type.equals(argument.type)
                && (defaultValue != null
                ? defaultValue.equals(argument.defaultValue) : argument.defaultValue == null);
    }

    @Override
    public int hashCode() {
        int result = type.hashCode();
        result = 31 * result + (nullable ? 1 : 0);
        result = 31 * result + (hasDefaultValue ? 1 : 0);
        result = 31 * result + (defaultValue != null ? defaultValue.hashCode() : 0);
        return result;
    }

    public static final class Builder {
        @Nullable
        private ArgumentType<?> type;
        private boolean nullable = false;
        @Nullable
        private Object defaultValue;
        private boolean defaultValuePresent = false;

        public Builder() {
        }

        @NonNull
        public Builder setType(@NonNull ArgumentType<?> type) {
            this.type = type;
            return this;
        }

        @NonNull
        public Builder setNullable(boolean nullable) {
            this.nullable = nullable;
            return this;
        }

        @NonNull
        public Builder setDefaultValue(@Nullable Object defaultValue) {
            this.defaultValue = defaultValue;
            // Marks the default as present even when it is null.
            this.defaultValuePresent = true;
            return this;
        }

        @NonNull
        public Argument build() {
            if (type == null) {
                // With no explicit type, the type comes from the default value; the constructor
                // may still reject the result.
                type = ArgumentType.inferFromValue(defaultValue);
            }
            return new Argument(type, nullable, defaultValue, defaultValuePresent);
        }
    }
}
