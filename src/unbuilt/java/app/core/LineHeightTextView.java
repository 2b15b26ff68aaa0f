/*
 * A TextView subclass that sets its line height from styled attributes when the theme's
 * textAppearanceLineHeightEnabled flag is true or missing. The constructor first reads indices 1
 * and 2 of TextStyleables.TEXT_VIEW from the view's own attributes. Only when that yields -1 does
 * it follow the TextAppearance reference and read indices 2 and 4 of TEXT_APPEARANCE, applying the
 * first non-negative result. setTextAppearance repeats that appearance lookup for each new style
 * resource.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.appsflyer.R;

public class LineHeightTextView extends CompatTextView {

    public LineHeightTextView(Context context, AttributeSet attrs) {
        // Оборачиваем контекст темой со стилем textViewStyle
        super(ThemeOverlayWrapper.wrap(context, attrs, android.R.attr.textViewStyle, 0), attrs, android.R.attr.textViewStyle);

        Context themedContext = getContext();

        // Проверяем, включена ли настройка высоты строки (по умолчанию true)
        if (ThemeAttributeUtils.getBoolean(themedContext, R.attr.textAppearanceLineHeightEnabled, true)) {
            Resources.Theme theme = themedContext.getTheme();
            int defStyleAttr = android.R.attr.textViewStyle;
            int defStyleRes = 0;

            // 1. Ищем lineHeight непосредственно в атрибутах самой TextView
            int lineHeight = -1;
            TypedArray a = theme.obtainStyledAttributes(attrs, TextStyleables.TEXT_VIEW, defStyleAttr, defStyleRes);

            int[] directIdxs = {1, 2};
            // The loop stops at the first index whose read is non-negative. The -1 fallback keeps
            // the search going when an attribute is absent.
            for (int i = 0; i < directIdxs.length && lineHeight < 0; i++) {
                lineHeight = TableSchemaReader.readLineHeight(themedContext, a, directIdxs[i], -1);
            }
            a.recycle();

            // 2. Если не нашли, берём стиль TextAppearance, на который ссылается TextView
            if (lineHeight == -1) {
                // The TEXT_VIEW array is obtained again here because the first one was already
                // recycled after the direct lookup.
                a = theme.obtainStyledAttributes(attrs, TextStyleables.TEXT_VIEW, defStyleAttr, defStyleRes);
                int ap = a.getResourceId(0, -1); // Индекс 0 - ссылка на стиль TextAppearance
                a.recycle();

                // Without a TextAppearance reference, ap stays -1 and no line height is set.
                if (ap != -1) {
                    a = theme.obtainStyledAttributes(ap, TextStyleables.TEXT_APPEARANCE);
                    themedContext = getContext();

                    int[] appearanceIdxs = {2, 4};
                    for (int i = 0; i < appearanceIdxs.length && lineHeight < 0; i++) {
                        lineHeight = TableSchemaReader.readLineHeight(themedContext, a, appearanceIdxs[i], -1);
                    }
                    a.recycle();

                    // 3. Применяем найденную высоту строки
                    if (lineHeight >= 0) {
                        setLineHeight(lineHeight);
                    }
                }
            }
        }
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        // The superclass applies the appearance first, so the line height read from resId is set
        // after the appearance's own attributes.
        super.setTextAppearance(context, resId);

        // При смене стиля текста тоже проверяем высоту строки
        if (ThemeAttributeUtils.getBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            int lineHeight = -1;
            TypedArray a = context.getTheme().obtainStyledAttributes(resId, TextStyleables.TEXT_APPEARANCE);

            int[] appearanceIdxs = {2, 4};
            for (int i = 0; i < appearanceIdxs.length && lineHeight < 0; i++) {
                lineHeight = TableSchemaReader.readLineHeight(getContext(), a, appearanceIdxs[i], -1);
            }
            a.recycle();

            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }
    }
}
