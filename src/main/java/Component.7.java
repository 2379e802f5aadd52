/*
 * Builds components from a single class whose behaviour is picked by a type number, and routes key
 * events, release, pending checks and refresh for each kind. Each constructor fills the generic
 * `ints`, `shorts` and `refs` slots through Utils.initArrays and then stores its own arguments,
 * subcomponents and buffers in fixed slots. The event and lifecycle methods then switch on
 * `typeId` and cast those slots back to the types that kind's constructor stored. Many branches
 * reach the shared root through `Logic.rootComponent().refs[10]`, so those paths rely on that root
 * layout being in place before events arrive.
 */
import java.io.InputStream;

public class Component
{
	public int[] ints;
	public short status;
	public short enabled;
	public short[] shorts;

	/**
	 * Untyped slots whose meaning depends on the component kind; every cast in the methods below
	 * assumes the layout that the matching constructor created, so a slot moved in a constructor
	 * must be moved in every switch case that reads it.
	 */
	public Object[] refs;
	/**
	 * Selects the branch in each switch below; every constructor passes a type number as the first
	 * argument to Utils.initArrays, and those numbers match the case labels used here.
	 */
	public short typeId;

	/**
	 * Returns whether key code `i` was consumed; kinds without a case of their own fall through to
	 * the shared `Logic.acceptsKey` check at the end.
	 */
	public boolean handleEvent(final int i)
	{
		switch (typeId)
		{
			case 9:
			case 50:
			case 110:
			case 148:
			case 151:
			{
				return Logic.acceptsKey(i);
			}

			case 14:
			{
				boolean flag = false;

				// Only key 11 triggers the slot logic; any other key goes straight to the
				// `acceptsKey` check below.
				if (i == 11) {
					final Component child = Logic.currentComponent();
					final Component parent = Logic.resolveComponent(Logic.currentComponent());
					final CommandTarget ctx = (CommandTarget) ((Component) Logic.rootComponent().refs[10]).refs[11];
					boolean changed = true;
					flag = true;
					// The target slot is derived from this component's `ints[7]` relative to the
					// parent, and it is written into the current component before any command is
					// sent.
					final int slot = Utils.computeOffset(ints[7], parent);

					// A parent in mode 3 takes the slot without the free-slot checks and always
					// sends command -48.
					if (parent.ints[0] == 3)
					{
						child.ints[0] = slot;
						Logic.sendCommand(-48, ctx);
					}
					else if (Logic.isSlotFree(slot, parent) && !((boolean[]) parent.refs[1])[slot])
					{
						child.ints[0] = slot;
						final int index = Logic.getSlotIndex(child);

						// When acting is allowed, command -50 is sent if the child's index equals
						// the slot and that index is unmarked in `refs[0]`, and command 8 if the
						// index is unmarked and not 9; otherwise command -48 is sent.
						if (Logic.canAct())
						{
							if (index == slot && !((boolean[]) parent.refs[0])[index])
							{
								Logic.sendCommand(-50, ctx);
							}
							else if (index != 9 && !((boolean[]) parent.refs[0])[index])
							{
								Logic.sendCommand(8, ctx);
							}
							else
							{
								Logic.sendCommand(-48, ctx);
							}
						}
						else
						{
							Logic.sendCommand(-48, ctx);
						}
					}
					else
					{
						// A taken or blocked slot clears flag 1 on the shared root child and skips
						// the root update, although the key still counts as handled because `flag`
						// is already true.
						Utils.setFlagDirect(1, false, (Component) ((Component) Logic.rootComponent().refs[10]).refs[9]);
						changed = false;
					}

					if (changed)
					{
						Logic.updateRoot(Logic.rootComponent());
					}
				}

				if (!flag && !Logic.acceptsKey(i))
				{
					return false;
				}

				return true;
			}

			case 16:
			{
				boolean flag = false;

				// The three optional elements in `refs[13]` to `refs[15]` get the key in order,
				// and the first that accepts it stops the rest and the built-in key switch.
				if (((Element) refs[13]) != null && ((Element) refs[13]).accepts(i))
				{
					flag = true;
				}

				if (!flag && (((Element) refs[14]) != null && ((Element) refs[14]).accepts(i)))
				{
					flag = true;
				}

				if (!flag && (((Element) refs[15]) != null && ((Element) refs[15]).accepts(i)))
				{
					flag = true;
				}

				if (!flag)
				{
					switch (i)
					{
						case 2:
						{
							Utils.releaseBuffer15(this);
							// Read mode 2 schedules nothing; mode 0 schedules action 5 and any
							// other mode schedules action 4, and the flags are cleared in every
							// case.
							final byte mode = Logic.readMode(false, (Component) refs[9]);

							if (mode != 2)
							{
								int action;

								if (mode == 0)
								{
									action = 5;
								}
								else
								{
									action = 4;
								}

								Logic.scheduleAction(action, this);
							}

							Logic.applyFlags(false, false, false, this);
						}

						break;

						case 5:
						{
							Utils.releaseBuffer15(this);
							final Component child = (Component) refs[9];
							final Scope scope = Utils.getOwnerTarget((Component) child.refs[4]);
							final Region region = scope.region;
							scope.region = region;
							scope.limit = region.top;
							scope.scale = region.left;
							scope.state = 2;
							Logic.updateSlot((byte) 5, (Component) child.refs[6]);
							Logic.resetSlot((byte) 0, null, this);
						}

						break;

						case 4:
						{
							Utils.releaseBuffer15(this);
							Utils.executeOp((byte) 0, this);
						}

						break;

						case 6:
						{
							final Component child =  (Component) ((Component) refs[9]).refs[3];
							child.enabled = 0;
							Logic.beginUpdate(false, child);

							// Blocks in steps of `waitFrames(2000, ...)` until the child is done,
							// with `enabled` held at 0 for the whole wait and set back to 1
							// afterwards.
							while (!Logic.isDone(child))
							{
								Logic.waitFrames(2000, child);
							}

							child.enabled = 1;
						}

						break;

						case 7:
						{
							Utils.releaseBuffer15(this);

							// The detach is skipped when `ints[1]` is 24; `ints[3]` and `status`
							// are set either way.
							if (24 != ints[1])
							{
								Logic.detach((Component) refs[1]);
							}

							ints[3] = 6;
							Utils.setActive2(true, (Component) ((Component) Logic.rootComponent().refs[10]).refs[6]);
							status = 1;
						}

						break;

						default:
						{
							// Unlisted keys are consumed only if `processSelf` reports so, which
							// also decides whether the final `acceptsKey` fallback runs.
							flag = Logic.processSelf(this);
						}
					}
				}

				// Runs for every key, whether or not one of the elements took it.
				Utils.updateIconIds(this);

				if (!flag && !Logic.acceptsKey(i))
				{
					return false;
				}

				return true;
			}

			case 23:
			{
				boolean flag = false;

				if (Logic.acceptsKey(i))
				{
					flag = true;
				}

				// For keys -35 and -36 the earlier result is discarded and replaced by whether key
				// -56 is accepted.
				if (i == -35 || i == -36)
				{
					if (Logic.acceptsKey(-56))
					{
						flag = true;
					}
					else
					{
						flag = false;
					}
				}

				return flag;
			}

			case 41:
			{
				boolean flag = false;

				if (Logic.acceptsKey(i))
				{
					flag = true;
				}

				// Codes from -90 to -64 inclusive, when not accepted directly, refresh the root,
				// are mapped and applied as a code, and count as handled only if key -56 is then
				// accepted.
				if (!flag && (i <= -64 && i >= -90))
				{
					Logic.updateRoot(Logic.rootComponent());
					final short code = (short) Utils.mapCode(i);
					Logic.setCode(code);
					Logic.applyCode(code);

					if (Logic.acceptsKey(-56))
					{
						flag = true;
					}
				}

				return flag;
			}

			case 106:
			{
				boolean flag = false;
				boolean deselect = false;

				// The deselect decision is taken before `acceptsKey` runs, so that call cannot
				// change it; the flag is cleared afterwards.
				if (i == -35)
				{
					if (!Utils.isActive())
					{
						deselect = true;
					}
					else
					{
						deselect = false;
					}
				}

				if (Logic.acceptsKey(i))
				{
					flag = true;
				}

				final Component child = (Component) ((Component) Logic.rootComponent().refs[10]).refs[9];

				if (deselect)
				{
					Utils.setFlagDirect(1, false, child);
				}

				return flag;
			}

			case 169:
			{
				boolean flag = false;

				if ((Element) refs[11] != null && ((Element) refs[11]).accepts(i))
				{
					flag = true;
				}

				if (!flag && !Logic.acceptsKey(i))
				{
					return false;
				}

				return true;
			}

			case 180:
			{
				boolean flag = false;
				final Component child = (Component) Logic.childAt(5, (Component) refs[4]);
				final Component child2 = (Component) Logic.childAt(6, (Component) refs[4]);

				// The shortcut values are compared after narrowing to byte, and the `i != 0` guard
				// stops a zero shortcut from matching key 0.
				if (i != 0 && (i == -32 || i == (byte) child.shorts[10] || i == (byte) child2.shorts[10]))
				{
					final Node node = (Node) ((Component) ((Component) Logic.rootComponent().refs[10]).refs[13]).refs[0];
					Logic.linkNodes((Node) (((Component[]) refs[11])[((Component) refs[13]).ints[2]]).refs[1], node);

					if (((Component) refs[12]).ints[1] > 0)
					{
						// The result comes from accepting the shortcut of the selected child of
						// `refs[12]`; when that component's count in `ints[1]` is 0, the key is
						// reported as not handled.
						if (Logic.acceptsKey((byte) Utils.getChildArrayItem(((Component) refs[12]).ints[2], (Component) refs[12]).shorts[10]))
						{
							flag = true;
						}
						else
						{
							flag = false;
						}
					}
				}
				else if (Logic.acceptsKey(i))
				{
					flag = true;
				}

				return flag;
			}
		}

		if (Logic.acceptsKey(i))
		{
			return true;
		}

		return false;
	}

	/**
	 * Kinds in the first group do nothing; the others mostly end in `Utils.updateChildren`, with
	 * extra unlinking done per kind.
	 */
	public void release2()
	{
		Component child;

		switch (typeId)
		{
			case 6:
			case 31:
			case 32:
			case 96:
			case 136:
			case 152:
			case 166:
			{
				return;
			}

			case 14:
			{
				// Each present child in `refs[22]`, `refs[24]` and `refs[23]` loses its back
				// reference and gets index -1 before the children are updated.
				if ((Component) refs[22] != null)
				{
					child = (Component) refs[22];
					child.refs[0] = null;
					child.ints[0] = -1;
				}

				if ((Component) refs[24] != null)
				{
					child = (Component) refs[24];
					child.refs[0] = null;
					child.ints[0] = -1;
				}

				if ((Component) refs[23] != null)
				{
					child = (Component) refs[23];
					child.refs[0] = null;
					child.ints[0] = -1;
				}

				Utils.updateChildren(this);
			}

			break;

			case 121:
			case 23:
			{
				Utils.updateChildren(this);
				Utils.setActive2(false, (Component) refs[12]);
			}

			break;

			case 37:
			case 81:
			case 92:
			case 100:
			case 134:
			case 137:
			{
				// Only refreshes when `shorts[7]` is 0 and the child in `refs[9]` is of kind 1;
				// otherwise it returns without updating the children.
				if (shorts[7] != 0)
				{
					return;
				}

				child = (Component) refs[9];

				if (child.typeId != 1)
				{
					return;
				}

				Logic.refreshSlot(child);
			}

			break;

			case 180:
			{
				Utils.updateChildren(this);
				Utils.visitNode(null, (Component) ((Component) refs[9]).refs[2]);
			}

			break;

			default:
			{
				Utils.updateChildren(this);
			}
		}
	}

	/**
	 * Replaces `refs[1]` with a new component whose kind depends on this component's kind; kind 60
	 * also passes its `refs[11]` component.
	 */
	public void initBuffer()
	{
		Component buf;

		switch (typeId)
		{
			case 60:
			{
				buf = new Component((Component) refs[11], 130);
				refs[1] = buf;
			}
			break;

			case 9:
			case 139:
			case 50:
			case 148:
			case 16:
			case 169:
			case 110:
			case 151:
			{
				buf = new Component(82);
				refs[1] = buf;
			}
			break;

			case 23:
			{
				buf = new Component(52);
				refs[1] = buf;
			}
			break;

			default:
			{
				buf = new Component(188);
				refs[1] = buf;
			}
		}
	}

	/**
	 * Reports whether this component still has work outstanding; the kinds in the first group
	 * always do.
	 */
	public boolean hasPending()
	{
		boolean flag;

		switch (typeId)
		{
			case 5:
			case 7:
			case 8:
			case 9:
			case 21:
			case 33:
			case 50:
			case 55:
			case 59:
			case 75:
			case 110:
			case 139:
			case 148:
			case 151:
			case 169:
			case 170:
			{
				return true;
			}

			case 30:
			{
				// An empty list counts as pending; otherwise every element's `isPending` is called
				// with no early exit, and the results are ORed.
				flag = ints[0] <= 0;

				for (int i = 0; i < ints[0]; i++)
				{
					flag |= ((Element[]) refs[0])[i].isPending();
				}

				return flag;
			}

			case 4:
			{
				// Pending if either of `shorts[8]` or `shorts[9]` is non-zero, or, by recursion,
				// if the component in `refs[4]` is pending.
				if (shorts[9] == 0 && shorts[8] == 0 && !((Component) refs[4]).hasPending())
				{
					return false;
				}

				return true;
			}

			case 16:
			{
				// Pending only while no element sits in `refs[12]` and the component in `refs[17]`
				// is pending.
				if (((Element) refs[12]) == null && ((Component) refs[17]).hasPending())
				{
					return true;
				}

				return false;
			}

			default:
			{
				// Needs `enabled` non-zero and `Utils.getP4` not equal to 5.
				if (enabled != 0 && Utils.getP4(this) != 5)
				{
					return true;
				}

				return false;
			}
		}
	}

	public void onIdle()
	{
	}

	/**
	 * Selection is applied before the active state, both on the component in `refs[0]`.
	 */
	public void setActive(final boolean active)
	{
		Utils.setSelected(active, (Component) refs[0]);
		Utils.setActive2(active, (Component) refs[0]);
	}

	public void updateLevel()
	{
		// Levels for slots 0 to 4 are cached in the int array at `refs[2]`, and a slot's mapped
		// value is pushed only when its level changed since the last call.
		for (int slot = 0; slot <= 4; slot++)
		{
			final int level = Logic.readLevel((byte) slot, Logic.selectParent(Logic.currentComponent()));

			if (level != ((int[]) refs[2])[slot])
			{
				Component comp = (Component) refs[0];
				Utils.setArrayItem((Component[]) comp.refs[8], (byte) slot, Logic.mapValue((Node) comp.refs[9], level));
				((int[]) refs[2])[slot] = level;
			}
		}

		// Kind 5 updates as a leaf and every other kind as a branch.
		if (typeId != 5)
		{
			Logic.updateBranch(this);
		}
		else
		{
			Logic.updateLeaf(this);
		}

		Component child = Utils.getFirstChild();
		// Both terms are 16.16 fixed point: a group index of 9 gives (900 << 16) / 9 = 100 << 16,
		// and a count of 6 gives 1 << 16, so after rounding the sum is 101.
		int i = (100 * Utils.getGroupIndex(Utils.getSecondaryNode()) << 16) / 9;
		int extra = (Logic.getCountOf(child) << 16) / 6;
		if (Logic.isFull(child) || Utils.isStateSix(child))
		{
			extra += 1092266;
		}

		// round the 16.16 fixed-point sum to a whole value
		i = i + extra + 32768 >> 16 << 16 >> 16;
		// Clamps the percentage at 100, so the 101 from the example above is stored as 100; there
		// is no lower bound.
		if (i > 100)
		{
			i = 100;
		}

		// `ints[0]` caches the last scale, so updateScale runs only when the value changes.
		if (i != ints[0])
		{
			Utils.updateScale(i, (Component) refs[0]);
			ints[0] = i;
		}
	}

	public void flush()
	{
		((Component) refs[0]).run();
	}

	/**
	 * Kind 30 refreshes each of its `ints[0]` elements; every other kind releases the component in
	 * `refs[0]`.
	 */
	public void refresh()
	{
		if (typeId != 30)
		{
			((Component) refs[0]).release();
		}
		else
		{
			for (int i = 0; i < ints[0]; i++)
			{
				((Element[]) refs[0])[i].refresh();
			}
		}
	}

	/**
	 * Order matters: the state is run and the pause cleared before `ints[1]` is reset to 3000 and
	 * the component is attached, and updateLevel then recomputes the levels and scale.
	 */
	public void restart()
	{
		((Component) refs[0]).runState();
		Logic.setPaused(false, this);
		ints[1] = 3000;
		Logic.attachTo(this);
		updateLevel();
	}

	/**
	 * True as soon as any of the first `ints[0]` elements handles the pair; the remaining elements
	 * are not asked.
	 */
	public boolean handles(int i, int j)
	{
		boolean bool = false;

		for (int k = 0; k < ints[0]; k++)
		{
			if (((Element[]) refs[0])[k].handles(i, j))
			{
				bool = true;
				break;
			}
		}

		return bool;
	}

	/**
	 * Kinds 137, 134 and 92 use the `Logic` grid setup, and 134 and 92 also finish setup.
	 */
	public Component(int i, int j, int k, int m, int n, int type)
	{
		switch (type)
		{
			case 137:
			{
				Utils.initArrays((short) 137, 24, 9, 11, this);
				Logic.setupGrid(i, j, k, m, n, this);
			}

			break;

			case 121:
			{
				Utils.initArrays((short) 121, 13, 0, 11, this);
				Utils.initGrid(i, j, k, m, n, this);
			}

			break;

			case 134:
			{
				Utils.initArrays((short) 134, 24, 9, 12, this);
				Logic.setupGrid(i, j, k, m, n, this);
				Logic.finishSetup(this);
			}
			break;

			case 92:
			{
				Utils.initArrays((short) 92, 29, 9, 11, this);
				Logic.setupGrid(i, j, k, m, n, this);
				Logic.finishSetup(this);
			}
			break;

			// Every other type argument builds a kind-23 component with `enabled` forced to 0,
			// ignoring the requested type number.
			default:
			{
				Utils.initArrays((short) 23, 13, 0, 11, this);
				Utils.initGrid(i, j, k, m, n, this);
				enabled = 0;
			}
		}
	}

	public boolean isReady()
	{
		if ((Component) refs[0] != null)
		{
			if (Logic.isReadyEntry((Component) refs[0]))
			{
				return true;
			}
		}

		return false;
	}

	public void dispose()
	{
		Utils.dispatch((Component) refs[0]);
	}

	/**
	 * Kind 32 also allocates three ten-entry component arrays and sets `ints[2]` to 5; any other
	 * value builds a kind-6 session.
	 */
	public Component(final byte grandToken, final boolean active, int i)
	{
		switch (i)
		{
			case 32:
			{
				Utils.initArrays((short) 32, 20, 10, 3, this);
				Utils.initSession(grandToken, active, 4980888, this);

				refs[14] = null;
				refs[19] = null;
				refs[17] = null;

				refs[14] = new Component[10];
				refs[19] = new Component[10];
				refs[17] = new Component[10];

				ints[2] = 5;

				Logic.finishSetup(this);
			}

			break;

			default:
			{
				Utils.initArrays((short) 6, 14, 10, 2, this);
				Utils.initSession(grandToken, active, 4948119, this);

				Logic.finishSetup(this);
			}
		}
	}

	/**
	 * Kind 155 opens a resource named by wrapping `node` between two resolved parts; any other
	 * value builds kind 76 holding a copy of `node` and its table.
	 */
	public Component(Node node, int i)
	{
		switch (i)
		{
			case 155:
			{
				Utils.initArrays((short) 155, 3, 0, 5, this);

				refs[0] = new byte[4];
				refs[1] = new Node(1);
				final Node comp = (Node) refs[1];
				final Node prefixed = Utils.concat(node, Logic.resolveNode((byte) 47));
				final Node path = Utils.concat(Logic.resolveNode((byte) 46), prefixed);
				Logic.linkNodes(path, comp);

				Utils.openResource(0, this);

				// The header fields are set only when a stream was opened into `refs[2]`;
				// otherwise they keep the values from initArrays.
				if ((InputStream) refs[2] != null)
				{
					ints[1] = 4096;
					ints[4] = ints[1];

					int size1 = Utils.readInt(this);
					int size2 = Utils.readInt(this);

					ints[2] = ints[2] + 8;
					// Sizes are taken from two header ints: 0 and 100 give 100, 200 and 100 give
					// 100, and 50 and 100 give 50; the second value always goes to `ints[1]`.
					if (size1 == 0 || size2 < size1) {
						size1 = size2;
					}

					ints[4] = size1;
					ints[1] = size2;
					ints[3] = size1;
					Utils.seekTo(0, this);
				}
			}
			break;

			default:
			{
				Utils.initArrays((short) 76, 3, 0, 0, this);
				refs[2] = null;

				Node sub = new Node(node, 1);
				refs[1] = sub;

				Utils.ensureTable(this);
			}
		}
	}

	/**
	 * Builds kind 149, storing the settings in `ints` and linking two children: a kind-108 child
	 * in `refs[10]` with both flags set, then a kind-1 child in `refs[9]`.
	 */
	public Component(int i, int j, final int maxIcons, final int timeoutTicks, final int background_color, final int cursor_color, final int is_crowd, final int owner_index)
	{
		Utils.initArrays((short) 149, 11, 0, 12, this);
		Logic.initView(i, j, this);
		enabled = 1;
		ints[11] = maxIcons;
		ints[8] = timeoutTicks;
		ints[9] = background_color;
		ints[6] = is_crowd;
		ints[10] = cursor_color;
		ints[7] = owner_index;

		Component sub = new Component(true, true);
		refs[10] = sub;
		Logic.linkChildTo((Component) refs[10], this);

		sub = new Component(false, 1);
		refs[9] = sub;
		Logic.linkChildTo((Component) refs[9], this);
	}

	public Component(boolean active, boolean auto, boolean disposed)
	{
		Utils.initArrays((short) 136, 12, 11, 2, this);
		Utils.allocateSlots(4718736, this);
		refs[10] = null;
		refs[10] = new Component[8];
		shorts[8] = (short) (active ? 1 : 0);
		shorts[9] = (short) (auto ? 1 : 0);
		shorts[10] = (short) (disposed ? 1 : 0);
		Logic.finishSetup(this);
	}

	/**
	 * Builds kind 14 with three children: a kind-1 flag in `refs[11]`, `refs[12]`, and a kind-108
	 * child in `refs[19]`, linked in the order 19, 11, 12.
	 */
	public Component(int i, int j, final boolean passive)
	{
		Utils.initArrays((short) 14, 30, 4, 8, this);
		Logic.initCore(i, j, this);

		refs[16] = null;
		refs[15] = null;
		refs[10] = null;
		refs[27] = null;
		refs[28] = null;
		refs[17] = null;

		Component comp = new Component(false, 1);
		refs[11] = comp;

		comp = new Component(67);
		refs[12] = comp;

		comp = new Component(true, true);
		refs[19] = comp;

		// The per-entry arrays hold three items each, and `refs[10]` has twelve rows that stay
		// null until filled.
		refs[16] = new Node[3];
		refs[15] = new Entry[3];
		refs[10] = new byte[12][];
		refs[27] = new int[3];
		refs[28] = new int[3];
		shorts[1] = (short) (passive ? 1 : 0);
		shorts[2] = 1;
		ints[7] = 0;
		refs[17] = new Node[3];
		Logic.linkChildTo((Component) refs[19], this);
		Logic.linkChildTo((Component) refs[11], this);
		Logic.linkChildTo((Component) refs[12], this);
	}

	public Component(int i, int j, Region region)
	{
		Utils.initArrays((short) 112, 4, 0, 6, this);
		refs[3] = null;

		ints[3] = i;
		ints[4] = j;
		ints[1] = -1;
		ints[2] = -1;
		// The buffer holds two ints for each cell of a square region: a region size of 8 gives 8 *
		// 8 * 2 = 128 entries.
		int size = Logic.regionSize(region) * Logic.regionSize(region) * 2;

		int[] ai;
		ai = new int[size];
		refs[3] = ai;

		refs[1] = region;
	}

	public Component(short i, short j, byte major, byte phase)
	{
		Utils.initArrays((short) 48, 1, 2, 0, this);
		shorts[0] = i;
		shorts[1] = j;
		status = major;
		enabled = phase;
	}

	public Component(boolean active, int tries)
	{
		switch (tries)
		{
			case 54:
			{
				Utils.initArrays((short) 54, 7, 11, 4, this);
				Logic.setupMode(active, this);
			}

			break;

			default:
			{
				Utils.initArrays((short) 1, 7, 0, 0, this);
				Logic.initFlag(active, this);
			}
		}
	}

	/**
	 * Builds kind 34 with a fresh scope, the config, two 64-entry tables and all `shorts` and
	 * `enabled` zeroed.
	 */
	public Component(Config config, int i)
	{
		Utils.initArrays((short) 34, 4, 7, 1, this);
		refs[2] = null;
		refs[3] = null;

		Scope scope = Logic.newScope();
		refs[1] = scope;

		refs[0] = config;

		refs[2] = new short[64];
		refs[3] = new short[64];

		// With the double minus, entry (row, col) of `refs[2]` is -8·row + 4·col and of `refs[3]`
		// is -2·row - 8·col; row 1, col 2 gives 0 and -18.
		for (int row = 0; row < 8; row++)
		{
			for (int col = 0; col < 8; col++)
			{
				((short[]) refs[2])[row * 8 + col] = (short) (-row * 8 - -col * 4);
				((short[]) refs[3])[row * 8 + col] = (short) (-row * 2 + -col * 8);
			}
		}

		shorts[4] = 0;
		shorts[5] = 0;
		shorts[6] = 0;
		shorts[3] = 0;
		shorts[0] = 0;
		shorts[1] = 0;
		shorts[2] = 0;
		enabled = 0;
	}

	/**
	 * Kind 108: `enabled` and `status` hold the two flags as 1 or 0.
	 */
	public Component(boolean handler, boolean phase)
	{
		Utils.initArrays((short) 108, 9, 0, 2, this);
		refs[3] = null;
		enabled = (short) (handler ? 1 : 0);
		status = (short) (phase ? 1 : 0);
		ints[1] = 0;
	}

	public Component(int i, byte value)
	{
		Utils.initArrays((short) 93, 2, 0, 2, this);
		status = value;
		ints[1] = i;
	}

	/**
	 * Only copies of `node1`, `nodea` and `node3` are stored, in `refs[1]` to `refs[3]`, with the
	 * config in `refs[0]`.
	 */
	public Component(Node node1, Node node2, Node node3, Node node4, Node nodea, Config config, int i)
	{
		Utils.initArrays((short) 161, 4, 0, 0, this);

		Node node;

		node = new Node(node1, 1);
		refs[1] = node;

		node = new Node(node2, 1);

		node = new Node(nodea, 1);
		refs[2] = node;

		node = new Node(node4, 1);

		node = new Node(node3, 1);
		refs[3] = node;

		refs[0] = config;
	}

	/**
	 * The order is reversed in the slots: the copy of `node1` goes to `refs[1]` and the copy of
	 * `node2` to `refs[0]`.
	 */
	public Component(Node node1, Node node2, int i)
	{
		Utils.initArrays((short) 192, 2, 0, 1, this);

		Node node;

		node = new Node(node1, 1);
		refs[1] = node;

		node = new Node(node2, 1);
		refs[0] = node;

	}

	public Component(int i, int j, int k, Region region)
	{
		Utils.initArrays((short) 43, 3, 0, 5, this);

		ints[2] = i;
		ints[3] = j;
		ints[1] = k;
		refs[1] = region;

		byte regionType = region.kind;
		// Region kinds 5 and 6 copy `k` into `ints[0]` and set `status`; kind 6 also sets
		// `enabled` and `ints[4]` to 350, and other kinds keep the initArrays values.
		if (regionType == 5)
		{
			status = 1;
			ints[0] = ints[1];
		}
		else if (regionType == 6)
		{
			status = 1;
			enabled = 1;
			ints[0] = ints[1];
			ints[4] = 350;
		}
	}

	/**
	 * Builds kind 80 and passes the node setup, with its flag set to true, to `Logic.setupNode`.
	 */
	public Component(Node node, byte major, int offset)
	{
		Utils.initArrays((short) 80, 3, 0, 4, this);
		Logic.setupNode(node, major, offset, true, this);
	}
}
