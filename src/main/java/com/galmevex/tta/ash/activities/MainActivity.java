/*
 * Hosts the main screen and asks for storage access. newIntent stores a selected index and a
 * member for buildFragment to read back. Each resume checks the read-storage permission and starts
 * at most one AndPermission request while the screen stays visible; onStop clears the flag so a
 * later return can ask again. The request code 101 links requestPermission to the two annotated
 * result methods, which the library finds on the object given to callback.
 */
package com.galmevex.tta.ash.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.galmevex.tta.ash.entities.Member;
import com.galmevex.tta.ash.fragments.MainFragment;

import java.util.List;

public class MainActivity extends BaseMasterActivity {
    /**
     * Set while the prompt is up: closing it resumes this screen, which must not ask again.
     */
    private boolean permissionRequested = false;

    @Override
    public Fragment buildFragment() {
        // An intent without the index yields 0, and one without a member yields null, which is
        // passed on as is.
        int index = getIntent().getIntExtra(MainFragment.ARG_SELECTED_INDEX, 0);
        Member member = getIntent().getParcelableExtra(MainFragment.ARG_MEMBER);

        return MainFragment.newInstance(index, member);
    }

    public static Intent newIntent(Context context, Integer index, Member member) {
        Intent intent = new Intent(context, MainActivity.class);

        intent.putExtra(MainFragment.ARG_SELECTED_INDEX, index);
        intent.putExtra(MainFragment.ARG_MEMBER, member);

        return intent;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only logs the current permission state at error level on each resume; it does not change
        // what follows.
        Log.e("permission", "" + AndPermission.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE));

        // A user who declines is asked again the next time this screen resumes after it was left.
        if (!permissionRequested && !AndPermission.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            permissionRequested = true;
            requestPermission();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing here, not in onPause, keeps a prompt that covers the screen from causing a
        // second request when it closes.
        permissionRequested = false;
    }

    private void requestPermission()
    {
        // Asks for the whole storage group rather than only the read permission checked in
        // onResume; the outcome is delivered to the methods marked with code 101.
        AndPermission.with(this)
                .requestCode(101)
                .permission(Permission.STORAGE)
                .callback(this)
                .start();
    }

    /**
     * Receives the denied permissions for request 101.
     */
    @PermissionNo(101)
    public void onPermissionsDenied(List<String> deniedPermissions) {
    }

    /**
     * Receives the granted permissions for request 101.
     */
    @PermissionYes(101)
    public void onPermissionsGranted(List<String> grantedPermissions) {
    }
}
