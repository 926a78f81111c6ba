package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Stands in for xUtils' ViewUtils: sets the handler's @ViewInject fields (private ones too) and
 * wires its @OnClick methods, looking the views up from the activity or the given root. A view that
 * is not found is skipped.
 */
public class ViewUtils {

	public static void inject(Activity activity) {
		inject(activity, null, activity);
	}

	public static void inject(Object handler, View root) {
		inject(handler, root, null);
	}

	private static void inject(final Object handler, View root, Activity activity) {
		try {
			for (Field field : handler.getClass().getDeclaredFields()) {
				ViewInject viewInject = field.getAnnotation(ViewInject.class);
				if (viewInject == null) {
					continue;
				}
				View view = findView(root, activity, viewInject.value());
				if (view != null) {
					field.setAccessible(true);
					field.set(handler, view);
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		for (final Method method : handler.getClass().getDeclaredMethods()) {
			OnClick onClick = method.getAnnotation(OnClick.class);
			if (onClick == null) {
				continue;
			}
			method.setAccessible(true);
			for (int id : onClick.value()) {
				View view = findView(root, activity, id);
				if (view == null) {
					continue;
				}
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						invoke(method, handler, v);
					}
				});
			}
		}
	}

	private static View findView(View root, Activity activity, int id) {
		return root != null ? root.findViewById(id) : activity.findViewById(id);
	}

	/** Calls the click method; an exception it throws reaches the caller unwrapped where it can. */
	private static void invoke(Method method, Object handler, View view) {
		try {
			method.invoke(handler, view);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			if (cause instanceof Error) {
				throw (Error) cause;
			}
			throw new RuntimeException(cause);
		}
	}
}
