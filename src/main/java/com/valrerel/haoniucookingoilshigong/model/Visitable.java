/*
 * Each item calls its own provider method with itself, so layout lookup needs no instanceof
 * checks.
 */
package com.valrerel.haoniucookingoilshigong.model;

import com.valrerel.haoniucookingoilshigong.adapter.ItemLayoutProvider;

/**
 * 列表条目: each item asks the provider for its own layout id, which ItemAdapter uses as the
 * view type.
 */
public interface Visitable {

    int type(ItemLayoutProvider provider);
}
