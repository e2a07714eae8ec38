/*
 * Stand-in for the WiEngine game engine (not available here): a node of the scene tree. It draws
 * nothing; it keeps what the project sets and computes what the project reads back. A node is
 * anchored at its centre, and its children are placed from its bottom-left corner.
 */
package com.wiyun.engine.nodes;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.List;

public class Node {
	public Node parent;
	public final List<Node> children = new ArrayList<Node>();
	public int z;
	public float x, y, width, height, scale = 1;
	public int alpha = 255;
	public WYColor3B color = WYColor3B.make(255, 255, 255);
	public boolean visible = true;

	protected Node() {
	}

	/** A node the size of the texture's image. */
	protected Node(Texture2D texture) {
		width = texture.width;
		height = texture.height;
	}

	public Object autoRelease() {
		return this;
	}

	public void addChild(Node child) {
		addChild(child, 0);
	}

	public void addChild(Node child, int z) {
		child.parent = this;
		child.z = z;
		children.add(child);
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setPosition(WYPoint p) {
		setPosition(p.x, p.y);
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public float getScale() {
		return scale;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public void setColor(WYColor3B color) {
		this.color = color;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void runAction(Action action) {
		Scheduler.getInstance().runAction(action, this);
	}

	/** Calls the selector every frame with that frame's dt. */
	public void schedule(TargetSelector selector) {
		Scheduler.getInstance().schedule(new Timer(selector, 0));
	}

	public void unschedule(TargetSelector selector) {
		Scheduler.getInstance().unschedule(selector);
	}

	public WYRect getBoundingBoxRelativeToWorld() {
		WYPoint min = toWorld(0, 0), max = toWorld(width, height);
		return WYRect.make(min.x, min.y, max.x - min.x, max.y - min.y);
	}

	/** A point given from this node's bottom-left corner, in world coordinates. */
	WYPoint toWorld(float localX, float localY) {
		float px = x + (localX - width / 2) * scale, py = y + (localY - height / 2) * scale;
		return parent == null ? WYPoint.make(px, py) : parent.toWorld(px, py);
	}
}
