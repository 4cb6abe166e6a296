package com.lanredor.makeupcamera;
