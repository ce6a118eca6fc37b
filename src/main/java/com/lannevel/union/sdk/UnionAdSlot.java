/*
 * Immutable pair of a position id, which keys preloading and reports, and a scene number; the
 * tests use scenes 0 to 3.
 */
package com.lannevel.union.sdk;

/**
 * Where an ad goes: its position id and the scene that picks its layout.
 */
public class UnionAdSlot {
	private final String posId;
	private final int scene;

	public UnionAdSlot(String posId, int scene) {
		this.posId = posId;
		this.scene = scene;
	}

	public String getPosId() {
		return posId;
	}

	public int getScene() {
		return scene;
	}
}
