/*
 * Wraps the multitype library adapter so that registering a class gives a Flow whose to(...)
 * returns an Endpoint rather than the library's own endpoint type. The Endpoint passes both linker
 * calls on to the library endpoint and adds overloads that take a BinderSelector as the class
 * linker. registerMany is the same call as register.
 */
package vn.com.cyretro.cukcukstartertablet.customview.adapter;

import android.support.annotation.NonNull;

import java.util.List;

import me.drakeet.multitype.ClassLinker;
import me.drakeet.multitype.Linker;
import me.drakeet.multitype.OneToManyEndpoint;
import me.drakeet.multitype.OneToManyFlow;

/**
 * The multitype adapter, with one-to-many registration that ends in a {@link BinderSelector}.
 */
public class MultiTypeAdapter extends me.drakeet.multitype.MultiTypeAdapter {

    public MultiTypeAdapter() {
        super();
    }

    public MultiTypeAdapter(@NonNull List<?> items) {
        super(items);
    }

    @NonNull
    @Override
    public <T> Flow<T> register(@NonNull Class<? extends T> clazz) {
        final OneToManyFlow<T> flow = super.register(clazz);
        // The lambda is Flow's single method to(...). It hands the binders to the library flow and
        // wraps the endpoint that comes back.
        return binders -> new Endpoint<>(flow.to(binders));
    }

    @NonNull
    public <T> Flow<T> registerMany(@NonNull Class<? extends T> clazz) {
        return register(clazz);
    }

    public interface Flow<T> extends OneToManyFlow<T> {
        @NonNull
        @Override
        Endpoint<T> to(@NonNull me.drakeet.multitype.ItemViewBinder<T, ?>... binders);
    }

    public static class Endpoint<T> implements OneToManyEndpoint<T> {
        private final OneToManyEndpoint<T> endpoint;

        Endpoint(OneToManyEndpoint<T> endpoint) {
            this.endpoint = endpoint;
        }

        @Override
        public void withLinker(@NonNull Linker<T> linker) {
            endpoint.withLinker(linker);
        }

        @Override
        public void withClassLinker(@NonNull ClassLinker<T> classLinker) {
            endpoint.withClassLinker(classLinker);
        }

        /**
         * BinderSelector implements ClassLinker, not Linker, so this overload sends it to
         * withClassLinker, the same as withSelector does.
         */
        public void withLinker(@NonNull BinderSelector<T> selector) {
            endpoint.withClassLinker(selector);
        }

        public void withSelector(@NonNull BinderSelector<T> selector) {
            endpoint.withClassLinker(selector);
        }
    }
}
