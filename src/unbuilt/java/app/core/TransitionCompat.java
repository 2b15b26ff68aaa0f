/*
 * Implements TransitionImpl over android.transition. Transitions arrive as plain Objects and are
 * cast to Transition or TransitionSet. It merges transitions into sets, attaches listeners and
 * epicenters, and rewrites view targets. addTargets and replaceTargets recurse through
 * TransitionSet children and change only leaves with no target IDs, names or types.
 */
package app.core;

import android.graphics.Rect;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class TransitionCompat extends TransitionImpl {


	@Override
	public void addTarget(View view, Object transition) {
		((Transition) transition).addTarget(view);
	}

	@Override
	public void addTargets(Object transition, ArrayList<View> views) {
		// A null transition adds nothing.
		if (((Transition) transition) == null) {
			return;
		}

		// Sets are descended into, and views go only to leaves whose view target list hasItems
		// reports as empty.
		if (transition instanceof TransitionSet) {
			TransitionSet set = (TransitionSet) transition;
			int count = set.getTransitionCount();
			for (int i = 0; i < count; i++) {
				Transition child = set.getTransitionAt(i);
				addTargets(child, views);
			}
		} else if (hasNoTargets((Transition) transition)) {
			List<View> targets = ((Transition) transition).getTargets();

			if (!hasItems(targets)) {
				int count = views.size();
				for (int i = 0; i < count; i++) {
					((Transition) transition).addTarget(views.get(i));
				}
			}
		}
	}

	@Override
	public void beginDelayedTransition(ViewGroup sceneRoot, Object transition) {
		TransitionManager.beginDelayedTransition(sceneRoot, (Transition) transition);
	}

	@Override
	public boolean isTransition(Object transition) {
		return transition instanceof Transition;
	}

	@Override
	public Object cloneTransition(Object transition) {
		return transition != null ? ((Transition) transition).clone() : null;
	}

	@Override
	public Object mergeTransitions(Object a, Object b, Object c) {
		Transition transitionA = (Transition) a;
		Transition transitionB = (Transition) b;
		Transition transitionC = (Transition) c;

		Object e;
		if (transitionA != null && transitionB != null) {
			// Ordering 1 is TransitionSet.ORDERING_SEQUENTIAL, so b starts after a ends.
			e = new TransitionSet().addTransition(transitionA).addTransition(transitionB).setOrdering(1);
		} else {
			e = transitionA != null ? transitionA : (transitionB != null ? transitionB : null);
		}

		// c joins in a new set with the default ordering: non-null a, b and c give {{a then b},
		// c}, and all three null give null.
		if (transitionC != null) {
			TransitionSet transitionSet = new TransitionSet();
			if (e != null) {
				transitionSet.addTransition((Transition) e);
			}
			transitionSet.addTransition(transitionC);
			e = transitionSet;
		}
		return e;
	}

	@Override
	public Object mergeSequential(Object a, Object b) {
		// Holds a when present, then b, with the set's default ordering.
		TransitionSet set = new TransitionSet();
		if (a != null) {
			set.addTransition((Transition) a);
		}
		set.addTransition((Transition) b);
		return set;
	}

	@Override
	public void addStartListener(Object transition, View view, ArrayList<View> the) {
		((Transition) transition).addListener(
			new TargetsListener(view, the));
	}

	@Override
	public void addListenerForViews(
		Object transition,
		Object fromTransition,
		ArrayList<View> fromTransitions,
		Object toTransition,
		ArrayList<View> toTransitions) {
		((Transition) transition).addListener(new TransitionListener(
			this,
			fromTransition,
			fromTransitions,
			toTransition,
			toTransitions));
	}

	@Override
	public void setEpicenterFromView(View view, Object transition) {
		// A null view leaves the epicenter unchanged; the view's screen bounds are captured once,
		// at this call.
		if (view != null) {
			Rect rect = new Rect();
			getBoundsOnScreen(rect, view);
			((Transition) transition).setEpicenterCallback(new EpicenterRectCallback(0, rect));
		}
	}

	@Override
	public void setEpicenterRect(Object transition, Rect rect) {
		((Transition) transition).setEpicenterCallback(
			new EpicenterRectCallback(1, rect));
	}

	@Override
	public void addCallbackListener(
		Object element,
		ElementCallback elementCallback,
		TaskRunnable res) {
		((Transition) element).addListener(new CompletionListener(
			res));
	}

	@Override
	public void setNamedTargets(Object targets, View view, ArrayList<View> views) {
		TransitionSet set = (TransitionSet) targets;
		List<View> list = set.getTargets();
		// The set's own target list is emptied and refilled in place. view is also appended to the
		// caller's views list before those views are pushed to the children.
		list.clear();
		int count = views.size();
		for (int i = 0; i < count; ++i) {
			addUniqueTarget(list, views.get(i));
		}
		list.add(view);
		views.add(view);
		addTargets(set, views);
	}

	@Override
	public void setTargets(Object targets, ArrayList<View> _context, ArrayList<View> context) {
		TransitionSet set = (TransitionSet) targets;
		// A null set is ignored; otherwise the set targets exactly context, and its children have
		// _context swapped for context.
		if (set != null) {
			set.getTargets().clear();
			set.getTargets().addAll(context);
			replaceTargets(set, _context, context);
		}
	}

	@Override
	public Object wrapInSet(Object transition) {
		// null in gives null out.
		if (transition == null) {
			return null;
		}
		TransitionSet set = new TransitionSet();
		set.addTransition((Transition) transition);
		return set;
	}

	public void replaceTargets(Object transition, ArrayList<View> from, ArrayList<View> to) {
		if (((Transition) transition) instanceof TransitionSet) {
			TransitionSet set = (TransitionSet) transition;
			int count = set.getTransitionCount();

			for (int i = 0; i < count; i++) {
				Object mTransition = set.getTransitionAt(i);
				replaceTargets(mTransition, from, to);
			}

		} else if (hasNoTargets((Transition) transition)) {
			List<View> views = ((Transition) transition).getTargets();
			// A leaf is rewritten only when its targets hold the same views as from, with the same
			// count: from [A, B] matches targets [B, A] but not [A, B, C]. Every view of to is
			// added before any view of from is removed.
			if (views != null && views.size() == from.size() && views.containsAll(from)) {
				int targetCount = to == null ? 0 : to.size();

				int i;
				for (i = 0; i < targetCount; ++i) {
					((Transition) transition).addTarget(to.get(i));
				}

				for (i = from.size() - 1; i >= 0; --i) {
					((Transition) transition).removeTarget(from.get(i));
				}
			}
		}
	}

	public static boolean hasNoTargets(Transition transition) {
		// View targets are not checked here; only IDs, names and types count.
		return !hasItems(transition.getTargetIds()) && !hasItems(transition.getTargetNames()) && !hasItems(transition.getTargetTypes());
	}


}
