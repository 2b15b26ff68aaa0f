/*
 * Supplies a BaseUrlProvider on request by calling the held UrlProviderModule's
 * provideBaseUrlProvider and passing the result through at2.c; each get call asks the module
 * again.
 */
package com.daldano.data.server;

import x.at2;
import x.jy2;

public final class UrlProviderModule_ProvideBaseUrlProviderFactory implements jy2 {
    private final UrlProviderModule module;

    public UrlProviderModule_ProvideBaseUrlProviderFactory(UrlProviderModule module) {
        this.module = module;
    }

    public static UrlProviderModule_ProvideBaseUrlProviderFactory create(UrlProviderModule module) {
        return new UrlProviderModule_ProvideBaseUrlProviderFactory(module);
    }

    /**
     * Static so callers can obtain the provider without building a factory; get delegates here
     * with its stored module.
     */
    public static BaseUrlProvider provideBaseUrlProvider(UrlProviderModule module) {
        return at2.c(module.provideBaseUrlProvider());
    }

    @Override
    public BaseUrlProvider get() {
        return provideBaseUrlProvider(this.module);
    }
}
