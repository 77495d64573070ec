/*
 * Gives code that works on an adapter its ConfigDataSource, SelectManager and ItemEventDispatcher
 * without depending on the adapter's concrete class.
 */
package base;

import app.adapter.ItemEventDispatcher;

import com.misano.library.adapter.callback.SelectManager;

import contract.ConfigDataSource;

/**
 * An adapter seen by its helpers: its data, its selection and its click dispatch.
 */
public interface ItemAdapter {
    ConfigDataSource getDataSource();

    SelectManager getSelectManager();

    ItemEventDispatcher getClickHelper();
}
