/*
 * Builds a platform SessionConfiguration from a session type, a list of OutputConfigurationCompat
 * wrappers, an executor and a CompositeStateCallback. Each wrapper is unwrapped to its
 * OutputConfiguration, in input order, before the platform object is created. Equality and hashing
 * depend only on that platform object.
 */
package unnamed;

import android.hardware.camera2.params.OutputConfiguration;
import android.hardware.camera2.params.SessionConfiguration;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class SessionConfigurationWrapper
{
    public final SessionConfiguration sessionConfiguration;

    /**
     * list must contain only OutputConfigurationCompat items whose impl unwraps to an
     * OutputConfiguration; anything else fails a cast with ClassCastException. An empty list is
     * passed on as an empty output list.
     */
    public SessionConfigurationWrapper(final int sessionType, final ArrayList list, final androidx.camera.core.impl.utils.executor.b executor, final CompositeStateCallback compositeStateCallback) {
        final ArrayList<OutputConfiguration> list2 = new ArrayList<>(list.size());
        for (final OutputConfigurationCompat compat : (ArrayList<OutputConfigurationCompat>) list) {
            list2.add((OutputConfiguration) compat.impl.unwrap());
        }
        this.sessionConfiguration = new SessionConfiguration(sessionType, list2, executor, compositeStateCallback);
        final List<OutputConfiguration> outputConfigurations = this.sessionConfiguration.getOutputConfigurations();
        final ArrayList list3 = new ArrayList<>(outputConfigurations.size());
        for (final OutputConfiguration configuration : outputConfigurations) {
            OutputConfigurationCompat compat;
            if (configuration == null) {
                compat = null;
            } else {
                OutputConfigurationImpl impl;
                if (Build.VERSION.SDK_INT >= 33) {
                    impl = new OutputConfigurationApi33Impl(configuration);
                } else {
                    final OutputConfigurationParams params = new OutputConfigurationParams(configuration);
                    impl = new OutputConfigurationImpl(params);
                }
                compat = new OutputConfigurationCompat(impl);
            }
            list3.add(compat);
        }
        Collections.unmodifiableList(list3);
    }

    @Override
    public final boolean equals(final Object o) {
        // Two wrappers are equal exactly when their platform configurations are equal.
        return o instanceof SessionConfigurationWrapper && Objects.equals(this.sessionConfiguration, ((SessionConfigurationWrapper)o).sessionConfiguration);
    }

    @Override
    public final int hashCode() {
        // Hashes the same single field that equals compares, keeping the two consistent.
        return this.sessionConfiguration.hashCode();
    }
}
