/*
 * Holds the outcome of a lookup: a category and a concrete item, each with its index, filled in
 * through setters and read back through getters. Nothing ties an index to its object, so each of
 * the four fields is set on its own.
 */
package com.lanredor.makeupeditor.material.thememakeup.util;

import com.lanredor.makeupcore.bean.ThemeMakeupCategory;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;

public class FinderResult
{
	/**
	 * Both indices start at -1 and stay there until their setter is called, so -1 marks an index
	 * that was never recorded.
	 */
	private int mCategoryIndex = -1;
	private int mConcreteIndex = -1;

	private ThemeMakeupCategory mCategory;
	private ThemeMakeupConcrete mConcrete;

	public FinderResult() {
	}

	public int getCategoryIndex() {
		return mCategoryIndex;
	}

	public void setCategoryIndex(int categoryIndex) {
		mCategoryIndex = categoryIndex;
	}

	public void setCategory(ThemeMakeupCategory category) {
		mCategory = category;
	}

	public void setConcrete(ThemeMakeupConcrete concrete) {
		mConcrete = concrete;
	}

	public int getConcreteIndex() {
		return mConcreteIndex;
	}

	public void setConcreteIndex(int concreteIndex) {
		mConcreteIndex = concreteIndex;
	}

	public ThemeMakeupCategory getCategory() {
		return mCategory;
	}

	public ThemeMakeupConcrete getConcrete() {
		return mConcrete;
	}

	@Override
	public String toString() {
		// Reads the names of both objects when they have been set; an unset one is shown as
		// null.
		return "FinderResult{" +
				"mCategoryIndex=" + mCategoryIndex +
				", mConcreteIndex=" + mConcreteIndex +
				", mCategory=" + (mCategory == null ? null : mCategory.getName()) +
				", mConcrete=" + (mConcrete == null ? null : mConcrete.getName()) +
				'}';
	}
}
