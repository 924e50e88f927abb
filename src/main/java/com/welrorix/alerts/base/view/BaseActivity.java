/*
 * Base class for activities that sets the subclass's layout, binds its views with ButterKnife,
 * colours the status bar purple and then calls the initView and loadData hooks, in that order.
 * Subclasses supply the layout id and both hooks. gotoActivity starts another activity and can
 * close this one.
 */
package com.welrorix.alerts.base.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.welrorix.alerts.R;

public abstract class BaseActivity extends AppCompatActivity {
    protected Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView so the annotated views exist, and comes before the
        // hooks so bound fields are set when they run.
        ButterKnife.bind(this);
        context = this;
        // A statusBarAlpha of 0 puts no dark overlay over the purple.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.purple), 0);
        initView(savedInstanceState);
        loadData();
    }

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void loadData();

    public void gotoActivity(Class<?> cls, boolean isFinish) {
        startActivity(new Intent(this, cls));
        // When isFinish is true this activity closes after starting the new one, so Back does not
        // return to it.
        if (isFinish) {
            finish();
        }
    }
}
