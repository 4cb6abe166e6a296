package com.lanredor.makeupcore.provider;

import androidx.core.content.FileProvider;

/**
 * 内容提供者
 */
public class MakeupProvider extends FileProvider {
}
