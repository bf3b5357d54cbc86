package com.bramerel.imageslideshow.photovideomaker;

import com.bramerel.imageslideshow.photovideomaker.pickmusic.onlinemusic.OnlineMusicFragment;

import javax.inject.Singleton;

import dagger.Component;

/**
 * The app's Dagger component, made by MyApplication: fills the screens' @Inject fields.
 */
@Singleton
@Component
public interface AppComponent {
    void inject(OnlineMusicFragment fragment);
}
